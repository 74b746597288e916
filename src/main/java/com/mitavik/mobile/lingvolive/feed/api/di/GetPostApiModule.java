/*
 * Builds the stack for fetching single posts: a Gson that reads post JSON with UTC timestamps
 * feeds a Retrofit client, and the raw api that client creates is wrapped before it reaches
 * callers. The named qualifiers keep the raw and wrapped api apart and tie each provider to the
 * Gson and OkHttpProvider it expects. Scoped providers give one instance per PerGetPost component,
 * while provideGson is unscoped and builds a new Gson each time its binding is requested.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLiveGetPostApi;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLiveGetPostApiWrapper;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.logic.PostDesirializer;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.FlavorSpecificOkHttpProvider;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import dagger.Module;
import dagger.Provides;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Named;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class GetPostApiModule {

    @Provides
    @PerGetPost
    SetAsViewed provideSetAsViewedInteractor(AuthData authData, NotificationApi notificationApi){
        // Builds the interactor from the injected AuthData and NotificationApi, and because the
        // provider is scoped, one instance serves the whole component.
        return new SetAsViewed(authData, notificationApi);
    }

    /**
     * Provides network engine that is used for calling Rest API
     * @return okHttp provider
     */
    @Provides
    @PerGetPost
    @Named("getpost_flavor")
    OkHttpProvider provideOkHttpProvider() {
        return new FlavorSpecificOkHttpProvider();
    }

    /**
     * Provides the real instance of api that communicates with the server.
     *
     * @return Rest API of lingvolive
     */
    @Provides
    @PerGetPost
    @Named("getpost_retrofit")
    LingvoLiveGetPostApi provideLingvoLiveGetPostApi(@Named("getpost_post") Gson gson,
                                               List<Interceptor> interceptors,
                                               @Named("getpost_flavor") OkHttpProvider okHttpProvider) {
        // Retrofit rejects a base URL without a trailing slash, so one is appended when the host
        // lacks it, and a host that already ends in a slash is used as is.
        String host = HttpEngine.getHost();
        if (!host.endsWith("/"))
            host = host + "/";

        OkHttpClient okHttpClient = okHttpProvider.provide(interceptors);
        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build().create(LingvoLiveGetPostApi.class);
    }

    /**
     * Main API wrapper around the calls to the server
     *
     * @param api api instance that really communicates with server
     * @return the wrapper api
     */
    @Provides
    @PerGetPost
    LingvoLiveGetPostApi providePostsApiWrapper(@Named("getpost_retrofit") LingvoLiveGetPostApi api) {
        // Callers that inject plain LingvoLiveGetPostApi get this wrapper, and the
        // getpost_retrofit qualifier on the parameter is what keeps this binding from resolving to
        // itself.
        return new LingvoLiveGetPostApiWrapper(api);
    }

    @Provides
    @Named("getpost_post")
    Gson provideGson() {
        // Both Date adapters share this formatter, and its UTC zone is set only after interimGson
        // is built; the zone still applies to both because it is read at parse time, so a time of
        // 12:30:00.000 means 12:30 UTC, not device time.
        final SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        // interimGson has the Date adapter but not the Post adapter, so a Post parsed through it
        // uses Gson's reflective binding instead of going back into PostDesirializer.
        Gson interimGson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (element, p1, p2) -> {
                    try {
                        return gmtDateFormat.parse(element.getAsString());
                    } catch (Throwable e) {
                        // Any failure, such as a non-string element or text that does not match
                        // the pattern, yields a null Date instead of failing the whole response.
                        return null;
                    }
                }).create();
        gmtDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                .registerTypeAdapter(Post.class, new PostDesirializer(interimGson))
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (element, p1, p2) -> {
                    try {
                        return gmtDateFormat.parse(element.getAsString());
                    } catch (Throwable e) {
                        return null;
                    }
                }).create();
    }
}
