/*
 * Application entry point that, in onCreate, stores itself as a static instance, initializes the
 * app utilities and the shared-preferences helper, and then builds the app-wide Dagger component
 * that screens fetch through getsInstance().getAppComponent().
 */
package com.belrivio.bookworm;

import android.app.Application;
import android.content.Context;

import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.component.DaggerAppComponent;
import com.belrivio.bookworm.module.AppModule;
import com.belrivio.bookworm.module.BookApiModule;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;

/**
 * The application: sets up the helpers and builds the app component that every screen's own
 * component depends on.
 */
public class ReaderApplication extends Application {

    /**
     * The client code sent with every request.
     */
    public static String dashuebook = "dashuebook";

    private static ReaderApplication sInstance;
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps; getsInstance returns null until this point.
        sInstance = this;
        AppUtils.init(this);
        // The preferences file is named after the package: for package a.b it is a.b_preference.
        SharedPreferencesUtil.init(this, getPackageName() + "_preference", Context.MODE_PRIVATE);
        initCompoent();
    }

    public static ReaderApplication getsInstance() {
        return sInstance;
    }

    /**
     * Both modules are given explicitly, and AppModule gets this application as its context.
     */
    private void initCompoent() {
        appComponent = DaggerAppComponent.builder()
                .bookApiModule(new BookApiModule())
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
