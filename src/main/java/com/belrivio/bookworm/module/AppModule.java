/*
 * Supplies the Dagger graph with the Context passed to the constructor; provideContext returns
 * that same object on every call.
 */
package com.belrivio.bookworm.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application context.
 */
@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
