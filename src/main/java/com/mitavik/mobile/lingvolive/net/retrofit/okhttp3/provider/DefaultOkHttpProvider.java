/*
 * Builds an OkHttpClient from interceptor lists; the one-list form required by OkHttpProvider
 * forwards an empty network list to the two-list form, which registers both lists and builds a new
 * client on each call.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider;

import android.support.annotation.NonNull;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Provides default {@link OkHttpClient}.
 */
public class DefaultOkHttpProvider implements OkHttpProvider {

    @NonNull
    @Override
    public OkHttpClient provide(@NonNull List<Interceptor> interceptors) {
        return provide(interceptors, new ArrayList<>());
    }

    @NonNull
    public OkHttpClient provide(@NonNull List<Interceptor> interceptors,
                                @NonNull List<Interceptor> networkInterceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors are added in list order, so the first entry sees each request first.
        Stream.of(interceptors).forEach(builder::addInterceptor);
        Stream.of(networkInterceptors).forEach(builder::addNetworkInterceptor);
        return builder.build();
    }
}
