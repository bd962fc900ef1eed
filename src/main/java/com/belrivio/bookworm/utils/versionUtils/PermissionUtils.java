/*
 * One helper reads whether notifications are enabled through NotificationManagerCompat. The other
 * builds a settings intent for this app's notification page and, if starting it fails, starts the
 * app details page instead. A failed start is logged rather than passed to the caller as
 * ActivityNotFoundException.
 */
package com.belrivio.bookworm.utils.versionUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.belrivio.bookworm.utils.LogUtils;

/**
 * 通知权限的检查与设置页跳转
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * 应用的通知是否已开启
     */
    public static boolean isGetNotifyPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页；打不开时退回到应用详情页
     */
    public static void requestNotifyPermission(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        // From API 26 the public Settings constant and extra are used; below it the action is
        // written as a literal string and the package name and uid go in as plain extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            LogUtils.e("requestNotifyPermission: " + e);
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", packageName, null));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (ActivityNotFoundException e2) {
                LogUtils.e("requestNotifyPermission: " + e2);
            }
        }
    }
}
