/*
 * Sends each HTTP log message to LogUtils.d with the prefix "http : ".
 */
package com.belrivio.bookworm.api.support;

import com.belrivio.bookworm.utils.LogUtils;

public class Logger implements LoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        LogUtils.d("http : " + message);
    }
}
