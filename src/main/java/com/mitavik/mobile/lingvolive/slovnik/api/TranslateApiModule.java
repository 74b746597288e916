/*
 * Dagger module for dictionary lookups. It builds an interceptor list, has a flavor-specific
 * OkHttpProvider make an OkHttpClient from it, and gives that client and the shared Gson to
 * Retrofit to implement LingvoLiveTranslateApi, which is then wrapped in
 * LingvoLiveTranslateApiWrapper. The "translation_*" qualifiers keep these bindings apart from
 * other OkHttpProvider and interceptor-list bindings, such as the history ones. Each binding is
 * @PerFragment scoped, so within one such component the wrapper and the API share one client.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import android.content.Context;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.FlavorSpecificOkHttpProvider;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class TranslateApiModule {

    @PerFragment
    @Provides
    @Named("translation_flavor")
    OkHttpProvider provideOkHttpProvider() {
        // Building the client is left to this provider, which receives the
        // "translation_interceptors" list in provideLingvoLiveTranslateApi.
        return new FlavorSpecificOkHttpProvider();
    }

    @PerFragment
    @Provides
    LingvoLiveTranslateApi provideLingvoLiveTranslateApi(
            Gson gson,
            @Named("translation_interceptors") List<Interceptor> interceptors,
            @Named("translation_flavor") OkHttpProvider okHttpProvider) {

        String baseUrl = HttpEngine.getHost();
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        OkHttpClient client = okHttpProvider.provide(interceptors);

        // Bodies are parsed with the injected Gson, and calls come back as RxJava 1 Observables,
        // which matches the rx.Observable return types in LingvoLiveTranslateApi.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build()
                .create(LingvoLiveTranslateApi.class);
    }

    @PerFragment
    @Provides
    @Named("translation_interceptors")
    public List<Interceptor> provideInterceptorList(@Named("api") LingvoLiveOkInterceptor lingvoLiveOkInterceptor) {
        // The order is the @Named("api") interceptor, then the body logger only if the logger
        // preference is on, then the auth interceptor, so the list has two or three entries. The
        // preference is read only when the list is built.
        List<Interceptor> list = new ArrayList<>();

        list.add(lingvoLiveOkInterceptor);

        Context context = LingvoLiveApplication.getContext();

        if (PreferencesUtils.getLogger(context)) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            list.add(loggingInterceptor);
        }
        list.add(provideAuthInterceptor());

        return list;
    }

    private Interceptor provideAuthInterceptor() {
        // The token is read from AuthData on each request, so a new token applies to the next call
        // without rebuilding the client; header() replaces any existing Authorization header.
        return chain -> {
            Request original = chain.request();

            Request request = original.newBuilder()
                    .header("Authorization", "Bearer " + AuthData.getInstance().getToken())
                    .build();

            return chain.proceed(request);
        };
    }

    @PerFragment
    @Provides
    public LingvoLiveTranslateApiWrapper provideLingvoLiveTranslateApiWrapper(LingvoLiveTranslateApi api) {
        return new LingvoLiveTranslateApiWrapper(api);
    }

}
