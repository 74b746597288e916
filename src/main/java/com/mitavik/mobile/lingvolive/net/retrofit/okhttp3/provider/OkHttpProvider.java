package com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider;

import android.support.annotation.NonNull;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Provides {@link OkHttpClient} built with the given interceptors.
 */
public interface OkHttpProvider {

    /**
     * Must not return null, because the store module passes the result straight to Retrofit's
     * client().
     */
    @NonNull
    OkHttpClient provide(@NonNull List<Interceptor> interceptors);
}
