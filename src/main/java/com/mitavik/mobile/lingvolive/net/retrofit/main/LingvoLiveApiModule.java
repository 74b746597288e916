/*
 * Dagger module that builds the Retrofit-backed API and its wrapper as singletons.
 * provideLingvoLiveApi assembles an OkHttp client from the injected header interceptor plus an
 * optional body logger. It points Retrofit at the host from HttpEngine with Gson conversion and
 * RxJava call adaptation, then creates the LingvoLiveApi proxy, which lingvoLiveApiWrapper wraps
 * for callers.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.main;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class LingvoLiveApiModule {

    /**
     * Turns the interceptor list into the OkHttpClient that Retrofit uses.
     */
    private final OkHttpProvider mProvider;

    public LingvoLiveApiModule(OkHttpProvider provider) {
        this.mProvider = provider;
    }

    @Provides
    @Singleton
    LingvoLiveApi provideLingvoLiveApi(Gson gson,
                                       @Named("api") LingvoLiveOkInterceptor apiInterceptor) {
        String host = HttpEngine.getHost();
        // Retrofit requires a base URL ending in a slash for relative paths such as
        // promo/{promo_id}/referrer, e.g. a host ending in "/v1" becomes "/v1/".
        if (!host.endsWith("/")) host += "/";

        List<Interceptor> interceptors = new ArrayList<>();
        // Interceptors are handed to the provider in list order, with the header interceptor ahead
        // of the logger.
        interceptors.add(apiInterceptor);

        // The logger is added only when the logging preference is on; at BODY level it writes
        // headers and full request and reply bodies.
        if (PreferencesUtils.getLogger(LingvoLiveApplication.getContext())) {
            HttpLoggingInterceptor localLogger = new HttpLoggingInterceptor();
            localLogger.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(localLogger);
        }

        OkHttpClient client = mProvider
                .provide(interceptors);

        final Retrofit retrofit = new Retrofit.Builder().baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        // create returns a proxy implementing LingvoLiveApi; @Singleton means it is built once per
        // component.
        return retrofit.create(LingvoLiveApi.class);
    }

    @Provides
    @Singleton
    LingvoLiveApiWrapper lingvoLiveApiWrapper(LingvoLiveApi api) {
        return new LingvoLiveApiWrapperImpl(api);
    }

}
