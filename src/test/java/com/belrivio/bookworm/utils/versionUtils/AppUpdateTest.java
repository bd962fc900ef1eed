/*
 * Drives the update flow that MainActivity starts against TestServer. One test follows the confirm
 * dialog with version and notes, the progress dialog, the dialog asking to turn on notifications,
 * the settings intent and the install intent whose content URI serves the downloaded APK. The
 * other closes the confirm dialog and checks that no download starts. Each test assigns
 * controller, and tearDown destroys it.
 */
package com.belrivio.bookworm.utils.versionUtils;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * Must be set by every test, since tearDown destroys it unconditionally.
     */
    private ActivityController<MainActivity> controller;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newVersionIsOfferedDownloadedAndInstalled() throws Exception {
        TestServer.start();
        // FileProvider keeps the folders of an earlier test as its roots
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // External storage is reported as mounted before the activity starts and the download
        // begins.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AppInstallConfirmDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("新版本：1.2.0", text(confirm, R.id.tv_version));
        assertTrue(text(confirm, R.id.tv_content_value).startsWith("1. 书城新增完本和新书推荐"));

        // "download in background" with notifications off asks to turn them on
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Accepting the update replaces the confirm dialog with the AppInstallDialog progress
        // dialog.
        confirm.findViewById(R.id.tv_update).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AppInstallDialog);
        // Choosing background download hides the progress dialog and, with notifications off,
        // opens MyDialogView.
        progress.findViewById(R.id.tv_download).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof MyDialogView);
        assertFalse(progress.isShowing());
        ask.findViewById(R.id.my_dialog_yes).performClick();

        // the settings screen and (from the download thread, in either order) the installer
        final Map<String, Intent> started = new HashMap<>();
        TestServer.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) started.put(next.getAction(), next);
            return started.size() == 2;
        });
        assertTrue(started.containsKey(Settings.ACTION_APP_NOTIFICATION_SETTINGS));
        Intent install = started.get(Intent.ACTION_VIEW);
        // The installer is opened with the APK MIME type on a content URI of the app's
        // FileProvider.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.belrivio.bookworm.fileprovider", install.getData().getAuthority());
        File apk = new File(AppInnerDownLoder.SD_FOLDER + app.getString(R.string.app_name) + ".apk");
        // 6144 bytes on disk and the same count read through the URI show that the URI maps to the
        // downloaded file.
        assertEquals(6144, apk.length());
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            int n = 0;
            while (in.read() != -1) n++;
            assertEquals(6144, n);
        }
        // Runs main-thread work still queued by the download before tearDown destroys the
        // activity.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theCloseIconDeclinesTheUpdate() {
        TestServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AppInstallConfirmDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The close icon dismisses the confirm dialog without opening another one.
        confirm.findViewById(R.id.iv_close).performClick();
        assertFalse(confirm.isShowing());
        // no download: its progress dialog never came
        assertSame(confirm, ShadowDialog.getLatestDialog());
    }
}
