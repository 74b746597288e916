/*
 * Builds clients exactly as DefaultOkHttpProvider does; both overloads pass their arguments
 * straight to the parent and add nothing.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider;

import android.support.annotation.NonNull;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class FlavorSpecificOkHttpProvider extends DefaultOkHttpProvider {

    @NonNull
    @Override
    public OkHttpClient provide(@NonNull List<Interceptor> interceptors) {
        // The parent's one-list form calls the two-list provide virtually, so control passes
        // through the override below.
        return super.provide(interceptors);
    }

    @NonNull
    @Override
    public OkHttpClient provide(@NonNull List<Interceptor> interceptors,
                                @NonNull List<Interceptor> networkInterceptors) {
        return super.provide(interceptors, networkInterceptors);
    }
}
