/*
 * Builds an OkHttp interceptor that copies each outgoing request and sets a bearer Authorization
 * header from the token held by AuthData.
 */
package com.mitavik.mobile.lingvolive.net.retrofit;

import com.mitavik.mobile.lingvolive.auth.AuthData;

import okhttp3.Interceptor;
import okhttp3.Request;

public class AuthInterceptor {

    public static Interceptor provideAuthInterceptor() {
        return chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            // The token is read on every request, so a changed token applies to the next call.
            builder.header("Authorization", "Bearer " + AuthData.getInstance().getToken());

            return chain.proceed(builder.build());
        };
    }
}
