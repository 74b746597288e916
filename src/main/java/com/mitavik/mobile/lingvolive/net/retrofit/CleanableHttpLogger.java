/*
 * Extends the OkHttp logging sink with a way to read back and reset the collected output.
 */
package com.mitavik.mobile.lingvolive.net.retrofit;

import okhttp3.logging.HttpLoggingInterceptor;

public interface CleanableHttpLogger<T> extends HttpLoggingInterceptor.Logger {

    void clean();
    T getResult();
}
