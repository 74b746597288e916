/*
 * Dagger module that wires the translation-history endpoints. It builds an interceptor list, has a
 * flavor-specific OkHttpProvider turn that list into an OkHttpClient, and gives that client and
 * the shared Gson to Retrofit to implement LingvoLiveHistoryApi. The "history_*" qualifiers tie
 * the three bindings together, so the history client gets exactly this list and this provider.
 * Each binding is @PerFragment scoped, so a component of that scope builds it once and reuses it.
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
public class HistoryApiModule {

    @PerFragment
    @Provides
    @Named("history_flavor")
    OkHttpProvider provideOkHttpProvider() {
        // Building the client is left to this provider, which receives the interceptor list in
        // provideLingvoLiveTranslateApi.
        return new FlavorSpecificOkHttpProvider();
    }

    @PerFragment
    @Provides
    LingvoLiveHistoryApi provideLingvoLiveTranslateApi(
            Gson gson,
            @Named("history_interceptors") List<Interceptor> interceptors,
            @Named("history_flavor") OkHttpProvider okHttpProvider) {

        String baseUrl = HttpEngine.getHost();
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        OkHttpClient client = okHttpProvider.provide(interceptors);

        // Bodies are parsed with the injected Gson, and calls come back as RxJava 1 Observables,
        // which matches the rx.Observable return types in LingvoLiveHistoryApi.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build()
                .create(LingvoLiveHistoryApi.class);
    }

    @PerFragment
    @Provides
    @Named("history_interceptors")
    public List<Interceptor> provideInterceptorList(@Named("api") LingvoLiveOkInterceptor lingvoLiveOkInterceptor) {
        // The list holds the @Named("api") interceptor first, then the body logger only when the
        // logger preference is on, then the auth interceptor, so it has two or three entries. The
        // preference is read when the list is built, so changing it later does not alter a list
        // that already exists.
        List<Interceptor> list = new ArrayList<>();

        list.add(lingvoLiveOkInterceptor);

        Context context = LingvoLiveApplication.getContext();

        if (PreferencesUtils.getLogger(context)) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs headers and the full request and response bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            list.add(loggingInterceptor);
        }
        list.add(provideAuthInterceptor());

        return list;
    }

    private Interceptor provideAuthInterceptor() {
        // The token is read from AuthData on each request, not when the interceptor is made, so a
        // new token applies to the next call without rebuilding the client. header() replaces any
        // Authorization header already on the request.
        return chain -> {
            Request original = chain.request();

            Request request = original.newBuilder()
                    .header("Authorization", "Bearer " + AuthData.getInstance().getToken())
                    .build();

            return chain.proceed(request);
        };
    }

}
