/*
 * Adapts okhttp's HttpLoggingInterceptor to the app's Logger. Every line it produces goes to
 * Logger.d under the tag OkHttp. The app's own Level enum maps one to one onto okhttp's levels,
 * and setLevel picks the level.
 */
package com.mitavik.mobile.lingvolive.net.retrofit;

import com.mitavik.mobile.lingvolive.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs HTTP requests and responses to the app's log at the chosen level; okhttp's
 * HttpLoggingInterceptor does the work.
 */
public class LingvoLiveHttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";

    /**
     * Each constant carries the okhttp level it maps to, and setLevel passes that level on.
     */
    public enum Level {
        NONE(HttpLoggingInterceptor.Level.NONE),
        BASIC(HttpLoggingInterceptor.Level.BASIC),
        HEADERS(HttpLoggingInterceptor.Level.HEADERS),
        BODY(HttpLoggingInterceptor.Level.BODY);

        private final HttpLoggingInterceptor.Level okHttpLevel;

        Level(HttpLoggingInterceptor.Level okHttpLevel) {
            this.okHttpLevel = okHttpLevel;
        }
    }

    /**
     * One delegate per instance; its logger lambda sends each message as a debug line.
     */
    private final HttpLoggingInterceptor delegate = new HttpLoggingInterceptor(message -> Logger.d(TAG, message));

    /**
     * Returns this for chaining. Until it is called, the delegate keeps okhttp's default level,
     * NONE, and logs nothing.
     */
    public LingvoLiveHttpLoggingInterceptor setLevel(Level level) {
        delegate.setLevel(level.okHttpLevel);
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The whole chain is handed over, so the call proceeds exactly as okhttp's interceptor
        // runs it.
        return delegate.intercept(chain);
    }
}
