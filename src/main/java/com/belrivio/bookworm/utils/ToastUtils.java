/*
 * Both overloads wrap Toast.makeText in a Runnable handed to AppUtils.runOnUI, so callers on any
 * thread use the same path. They differ only in taking literal text or a string resource id.
 */
package com.belrivio.bookworm.utils;

import android.widget.Toast;

/**
 * 在主线程用应用上下文弹出短提示
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(final String msg) {
        AppUtils.runOnUI(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(final int resId) {
        AppUtils.runOnUI(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppUtils.getAppContext(), resId, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
