/*
 * Wires the store API for Dagger: two singleton Retrofit clients are built from the injected
 * OkHttpProvider, Gson and store auth interceptor, one always logging full bodies into the
 * CleanableHttpLogger bound here as an InMemoryLogger, the other logging only when a preference is
 * on. Each client is wrapped twice, the inner wrapper adding headers and the outer one handling
 * HTTP 426; the qualifier names tie the logging client to its wrapper.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.CleanableHttpLogger;
import com.mitavik.mobile.lingvolive.net.retrofit.InMemoryLogger;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.google.gson.Gson;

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

@dagger.Module
public class LingvoLiveStoreApiModule {

    /**
     * Supplied by whoever constructs the module; it decides how each OkHttpClient is assembled.
     */
    private final OkHttpProvider mOkHttpProvider;

    public LingvoLiveStoreApiModule(final OkHttpProvider okHttpProvider) {
        this.mOkHttpProvider = okHttpProvider;
    }

    @Provides
    @Named("log_to_file_api")
    @Singleton
    LingvoLiveStoreApi provideLoggingToFileLingvoLiveStoreApi(final Gson gson, final CleanableHttpLogger<String> logger, @Named("store") LingvoLiveOkInterceptor lingvoLiveOkInterceptor) {
        final String host = HttpEngine.getStoreHost();

        final List<Interceptor> interceptors = new ArrayList<>();
        // BODY level records headers and full bodies of each request and response, handing each
        // line to the logger.
        final Interceptor httpLoggingInterceptor = new HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BODY);
        // Order matters: application interceptors run in list order, so the logger sees the
        // request after any change the store interceptor makes.
        interceptors.add(lingvoLiveOkInterceptor);
        interceptors.add(httpLoggingInterceptor);

        final OkHttpClient okHttpClient = mOkHttpProvider.provide(interceptors);

        return new Retrofit.Builder()
                .baseUrl(host)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient).build().create(LingvoLiveStoreApi.class);
    }

    @Provides
    @Singleton
    LingvoLiveStoreApi provideLingvoLiveStoreApi(Gson gson, @Named("store") LingvoLiveOkInterceptor lingvoLiveOkInterceptor) {
        String host = HttpEngine.getStoreHost();

        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(lingvoLiveOkInterceptor);

        // Read once, when this singleton is first built; changing the preference later does not
        // add or remove logging for this client.
        if (PreferencesUtils.getLogger(LingvoLiveApplication.getContext())) {
            // No logger argument, so output goes to the library's default logger, not the injected
            // CleanableHttpLogger.
            Interceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(loggingInterceptor);
        }

        final OkHttpClient okHttpClient = mOkHttpProvider.provide(interceptors);

        return new Retrofit.Builder()
                .baseUrl(host)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient).build().create(LingvoLiveStoreApi.class);
    }

    @Provides
    @Named("log_to_file_wrapper")
    @Singleton
    public LingvoLiveStoreApiWrapper provideLingvoLiveLogToFileStoreApiWrapper(final @Named("log_to_file_api") LingvoLiveStoreApi api) {
        // The outer wrapper maps HTTP 426 on the two list calls to an empty stream; the inner one
        // adds the Content-Type and Authorization headers.
        return new LingvoLiveStoreApiWrapperImpl2(new LingvoLiveStoreApiWrapperImpl(api));
    }

    @Provides
    @Singleton
    public LingvoLiveStoreApiWrapper provideLingvoLiveStoreApiWrapper(final LingvoLiveStoreApi api) {
        return new LingvoLiveStoreApiWrapperImpl2(new LingvoLiveStoreApiWrapperImpl(api));
    }

    @Provides
    @Singleton
    public CleanableHttpLogger<String> provideApiLogger() {
        return new InMemoryLogger();
    }
}
