/*
 * Supplies the sync service's networking: a Retrofit SyncTutorApi built from the sync Gson, an
 * interceptor list and a flavor-specific OkHttp provider, plus the repository wrapping that API
 * and an error helper. Every binding is PerService, so within one component the list, the client
 * provider and the Gson are made once and shared. The error helper's Gson is the unqualified one
 * supplied by Graph, not the sync Gson built here.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.di;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.AuthInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveHttpLoggingInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.NullOrEmptyConverterFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.FlavorSpecificOkHttpProvider;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.sync.gson.SyncEditSerializer;
import com.mitavik.mobile.lingvolive.tutor.sync.gson.TutorCardSerializer;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.repository.SyncTutorApi;
import com.mitavik.mobile.lingvolive.tutor.sync.repository.SyncTutorRepository;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class SyncTutorModule {

    @PerService
    @Provides
    @Named("flavor")
    OkHttpProvider provideOkHttpProvider() {
        return new FlavorSpecificOkHttpProvider();
    }

    @PerService
    @Provides
    SyncTutorApi provideSyncTutorApi(
            @Named("sync") Gson gson,
            List<Interceptor> interceptors,
            @Named("flavor") OkHttpProvider provider) {

        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended when
        // it is missing.
        String tutorHost = HttpEngine.getTutorHost();
        if (!tutorHost.endsWith("/"))
            tutorHost = tutorHost + "/";

        // Converter factories are consulted in the order they are added, so
        // NullOrEmptyConverterFactory gets the first chance at each body before Gson; the RxJava
        // adapter lets API methods return Rx types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(tutorHost)
                .addConverterFactory(new NullOrEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create())
                .client(provider.provide(interceptors))
                .build();

        return retrofit.create(SyncTutorApi.class);
    }

    @PerService
    @Provides
    public List<Interceptor> provideInterceptorList(@Named("api") LingvoLiveOkInterceptor apiInterceptor) {
        // List order: the API interceptor first, then the optional body logger, then the auth
        // interceptor, all passed to the OkHttp provider in that order.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(apiInterceptor);

        // The logging preference is read only when the list is built, and the list is scoped, so
        // toggling it later does not change an existing component.
        if (PreferencesUtils.getLogger(LingvoLiveApplication.getContext())) {
            LingvoLiveHttpLoggingInterceptor logging = new LingvoLiveHttpLoggingInterceptor();
            logging.setLevel(LingvoLiveHttpLoggingInterceptor.Level.BODY);
            interceptors.add(logging);
        }

        interceptors.add(AuthInterceptor.provideAuthInterceptor());

        return interceptors;
    }

    @PerService
    @Provides
    SyncTutorRepository provideSyncTutorRepository(SyncTutorApi syncTutorApi) {
        return new SyncTutorRepository(syncTutorApi);
    }

    @PerService
    @Provides
    LingvoLiveApiErrorHelper provideErrorHelper(Gson gson) {
        return new LingvoLiveApiErrorHelper(gson);
    }

    @PerService
    @Provides
    @Named("sync")
    Gson provideGson() {
        // A separate Gson with only the date format is handed to TutorCardSerializer for its own
        // use.
        Gson tutorCardDeserializer = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(SyncEdit.class, new SyncEditSerializer())
                .registerTypeAdapter(TutorCard.class, new TutorCardSerializer(tutorCardDeserializer))
                .create();
    }
}
