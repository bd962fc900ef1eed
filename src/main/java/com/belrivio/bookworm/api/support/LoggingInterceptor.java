/*
 * Writes an OkHttp exchange to a Logger. intercept logs the request line and each header, then the
 * request body as text when bodyText can render it. It then times chain.proceed and logs the
 * status, the final URL, the elapsed milliseconds and up to MAX_BODY_BYTES of the response body. A
 * failed call is logged and its IOException is rethrown, so errors still reach the caller.
 */
package com.belrivio.bookworm.api.support;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (line, headers, form or text body) and its response (code, URL, time taken,
 * body) through a {@link Logger}; the response body is peeked, so it stays readable downstream.
 */
public final class LoggingInterceptor implements Interceptor {

    /** Receives each log line. */
    public interface Logger {
        void log(String message);
    }

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Cap for the peeked response body: 1024 × 1024 = 1,048,576 bytes, so a longer body is logged
     * only up to this length.
     */
    private static final long MAX_BODY_BYTES = 1024L * 1024L;

    private final Logger logger;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        logHeaders(request.headers());
        RequestBody body = request.body();
        if (body != null) {
            String text = bodyText(body);
            if (text != null) {
                logger.log(text);
            }
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // response.request() is used rather than request because the request that produced this
        // response can differ from the one sent into the chain.
        logger.log("<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (response.body() != null) {
            logger.log(response.peekBody(MAX_BODY_BYTES).string());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, n = headers.size(); i < n; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * The body as text for a form or text-like body, otherwise null.
     */
    private static String bodyText(RequestBody body) throws IOException {
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < form.size(); i++) {
                if (i > 0) {
                    sb.append('&');
                }
                sb.append(form.name(i)).append('=').append(form.value(i));
            }
            return sb.toString();
        }
        // Writing a one-shot or duplex body into the buffer would consume it before the real send,
        // so such bodies are not logged and pass downstream untouched.
        if (body.isDuplex() || body.isOneShot()) {
            return null;
        }
        MediaType type = body.contentType();
        if (type == null || !isText(type)) {
            return null;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // charset(UTF_8) falls back to UTF-8 when the content type names no charset, as with plain
        // application/json.
        Charset charset = type.charset(UTF_8);
        return buffer.readString(charset == null ? UTF_8 : charset);
    }

    private static boolean isText(MediaType type) {
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type())
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
