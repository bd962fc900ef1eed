package com.belrivio.bookworm;

import android.view.View;
import android.view.ViewGroup;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.view.recyclerview.EasyRecyclerView;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import bookstub.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: one API server stand-in on a free loopback port for the whole run, with the app's
 * base URL pointed at it, and waiting for answers that come back through the main looper.
 */
public final class TestServer {

    private static ApiServer server;

    private TestServer() {
    }

    /**
     * Also turns clicks back on: ButterKnife ignores clicks until the main looper has run after
     * the last one, which an earlier test may not have done.
     */
    public static synchronized ApiServer start() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("bookworm.api.url", server.url());
        }
        return server;
    }

    /**
     * Points the app's API at url (null: back at the stand-in); the next start builds its BookApi
     * anew.
     */
    public static void pointApiAt(String url) {
        System.setProperty("bookworm.api.url", url == null ? start().url() : url);
        BookApi.instance = null;
    }

    /** A loopback address where nothing listens. */
    public static String unreachableUrl() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            return "http://127.0.0.1:" + closed.getLocalPort();
        }
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The adapter of the first EasyRecyclerView under the view.
     */
    public static RecyclerArrayAdapter<?> adapter(View root) {
        EasyRecyclerView list = find(root, EasyRecyclerView.class);
        return (RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter();
    }

    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
