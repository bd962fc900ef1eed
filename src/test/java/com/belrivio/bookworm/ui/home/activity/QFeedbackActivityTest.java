/*
 * Tests of the feedback screen against the stub ApiServer. send() fills the content and contact
 * fields and clicks confirm. An accepted submission shows up as one map in server.feedback() with
 * content, contact and mac, the activity finishes and a toast confirms. Content that counts fewer
 * than ten characters is refused with a toast and never reaches the server.
 */
package com.belrivio.bookworm.ui.home.activity;

import android.widget.EditText;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.utils.DeviceUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import bookstub.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QFeedbackActivityTest {
    /**
     * Kept so tests can read feedback(), the list of submissions the server has received.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private static void send(QFeedbackActivity activity, String content, String contact) {
        ((EditText) activity.findViewById(R.id.edit)).setText(content);
        ((EditText) activity.findViewById(R.id.etPhone)).setText(contact);
        // Idling after the click lets a second send in the same test register as a new click.
        activity.findViewById(R.id.bt_confirm).performClick();
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debouncing reset
    }

    @Test
    public void feedbackReachesTheServerAndTheScreenCloses() {
        QFeedbackActivity activity = Robolectric.buildActivity(QFeedbackActivity.class).setup().get();
        // Counted first so the new submission is found at index before, whatever the server
        // already holds.
        int before = server.feedback().size();
        send(activity, "书架的更新提示不准确，希望修复", "13800000000");
        TestServer.await(activity::isFinishing);
        Map<String, String> sent = server.feedback().get(before);
        assertEquals("书架的更新提示不准确，希望修复", sent.get("content"));
        assertEquals("13800000000", sent.get("contact"));
        // The mac field must equal what DeviceUtils.getMacAddress returns for this activity.
        assertEquals(DeviceUtils.getMacAddress(activity), sent.get("mac"));
        assertEquals(activity.getString(R.string.feed_back_hint_received), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contentUnderTenCharactersIsRefused() {
        ActivityController<QFeedbackActivity> c = Robolectric.buildActivity(QFeedbackActivity.class).setup();
        int before = server.feedback().size();
        // Fifteen characters with the padding but nine without, and still refused, so the
        // surrounding spaces do not count toward the minimum.
        send(c.get(), "   九个字符的反馈内容   ", "");
        assertEquals(c.get().getString(R.string.feed_back_hint_size), ShadowToast.getTextOfLatestToast());
        // Ten characters between the spaces is the smallest accepted length.
        send(c.get(), " 十个字符的反馈内容啊 ", "");
        TestServer.await(c.get()::isFinishing);
        // Only one submission is added: the refused one never reached the server.
        assertEquals(before + 1, server.feedback().size());
        c.destroy();
    }
}
