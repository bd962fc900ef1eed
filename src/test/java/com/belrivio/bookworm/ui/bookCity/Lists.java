package com.belrivio.bookworm.ui.bookCity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.view.recyclerview.EasyRecyclerView;

import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the list screens' tests. */
final class Lists {

    static RecyclerView rv(View root) {
        return TestServer.find(root, EasyRecyclerView.class).getRecyclerView();
    }

    /** The view of an adapter position, scrolled into the screen. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        TestServer.await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the footer, as a user reaching the end does. */
    static View end(RecyclerView rv) {
        return row(rv, rv.getAdapter().getItemCount() - 1);
    }

    /** The footer's text; empty while the "more" footer (no text view of its own) waits for a page. */
    static String footer(RecyclerView rv) {
        View v = end(rv);
        return v instanceof TextView ? text(v, 0) : "";
    }

    static String text(View v, int id) {
        return ((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString();
    }

    /** Taps the view and returns the started screen's extra. */
    static String opened(Activity activity, View v, Class<?> screen, String extra) {
        v.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return extra == null ? null : intent.getStringExtra(extra);
    }

    /** Whether a request was logged with all these query or form fields. */
    static boolean requested(String... fields) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("http : ")
                    && Arrays.asList(item.msg.split("[?&/ ]")).containsAll(Arrays.asList(fields))) {
                return true;
            }
        }
        return false;
    }
}
