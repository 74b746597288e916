/*
 * Dagger module that builds the dictionary store network stack: it wraps an OkHttp client from the
 * supplied provider in Retrofit with Gson conversion and RxJava call adapting, creates
 * LingvoAndroidServerApi from it, and passes that API into a LingvoAndroidDataSource bound as
 * LingvoAndroidRepository. Both bindings are singletons, so the preference reads below happen once
 * per component.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.repository.LingvoAndroidDataSource;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.repository.LingvoAndroidRepository;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class LingvoAndroidServerApiModule {
    @NonNull
    private final OkHttpProvider mProvider;


    public LingvoAndroidServerApiModule(@NonNull OkHttpProvider provider) {
        mProvider = provider;
    }


    @Provides
    @Singleton
    LingvoAndroidServerApi provideLingvoAndroidServerApi(@NonNull Gson gson) {
        List<Interceptor> interceptors = new ArrayList<>();
        // Full request and response bodies are logged only if the logger preference is on when the
        // API is first built; changing the preference later does not affect this singleton.
        if (PreferencesUtils.getLogger(LingvoLiveApplication.getContext())) {
            HttpLoggingInterceptor  logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(logging);
        }

        OkHttpClient okHttpClient = mProvider.provide(interceptors);
        // The base URL is read from preferences; Retrofit rejects a base URL that does not end in
        // a slash, so build would throw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PreferencesUtils.getDictionaryStoreHost(LingvoLiveApplication.getContext()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(LingvoAndroidServerApi.class);
    }

    @Provides
    @Singleton
    LingvoAndroidRepository provideLingvoAndroidRepository(@NonNull LingvoAndroidServerApi api) {
        // The repository wraps the singleton API, so it shares that one OkHttp client.
        return new LingvoAndroidDataSource(api);
    }
}
