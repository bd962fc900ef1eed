/*
 * Keeps the application context in a static field and runs code on the main thread through a
 * handler bound to the main looper.
 */
package com.belrivio.bookworm.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局的应用上下文和主线程工具
 */
public class AppUtils {

    private static Context sContext;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    /**
     * 在 Application.onCreate 中最先调用
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        // Null until init runs, so calling getResource before init throws NullPointerException.
        return sContext;
    }

    public static Resources getResource() {
        return sContext.getResources();
    }

    /**
     * 在主线程执行；已在主线程时直接执行
     */
    public static void runOnUI(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously here, so on the main thread the task finishes before runOnUI
            // returns; from other threads it is queued.
            r.run();
        } else {
            sHandler.post(r);
        }
    }

    /**
     * 延时在主线程执行
     */
    public static void runOnUIDelayed(Runnable r, long delayMillis) {
        sHandler.postDelayed(r, delayMillis);
    }
}
