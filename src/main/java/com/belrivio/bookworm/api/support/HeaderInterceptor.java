/*
 * Passes each request unchanged to the next step of the OkHttp chain and adds no headers.
 */
package com.belrivio.bookworm.api.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }


}
