/*
 * Builds the OkHttp client that BookApi runs on and passes it to BookApi.getInstance.
 */
package com.belrivio.bookworm.module;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.api.support.HeaderInterceptor;
import com.belrivio.bookworm.api.support.Logger;
import com.belrivio.bookworm.api.support.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client, with the header and logging interceptors, and the BookApi on it.
 */
@Module
public class BookApiModule {

    /**
     * This binding has no scope, so a new client is built each time the graph asks for one.
     * Interceptors run in the order they are added, so the logging interceptor receives each
     * request as the header interceptor passes it on.
     */
    @Provides
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LoggingInterceptor(new Logger()))
                .build();
    }

    @Provides
    public BookApi provideBookApi(OkHttpClient okHttpClient) {
        return BookApi.getInstance(okHttpClient);
    }
}
