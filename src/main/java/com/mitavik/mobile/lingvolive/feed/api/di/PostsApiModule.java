/*
 * Assembles the posts api in three steps: provideInterceptorList builds the OkHttp interceptors,
 * provideGson builds the post-aware JSON parser, and provideLingvoLiveCreateApi joins them through
 * a flavor-specific OkHttpProvider into a Retrofit api. providePostsApiWrapper then wraps that raw
 * api together with the post event bus and the error helper, and it is the binding callers get for
 * plain LingvoLivePostsApi. The flavor, retrofit and post qualifiers pair each provider with its
 * intended input. Every @Provides method except provideGson is scoped PerFragment.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApiWrapper;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.logic.PostDesirializer;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.FlavorSpecificOkHttpProvider;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Module;
import dagger.Provides;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Named;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class PostsApiModule {

    /**
     * Provides network engine that is used for calling Rest API
     * @return okHttp provider
     */
    @Provides
    @PerFragment
    @Named("flavor")
    OkHttpProvider provideOkHttpProvider() {
        return new FlavorSpecificOkHttpProvider();
    }

    /**
     * Provides the real instance of api that communicates with the server.
     *
     * @return Rest API of lingvolive
     */
    @Provides
    @PerFragment
    @Named("retrofit")
    LingvoLivePostsApi provideLingvoLiveCreateApi(@Named("post") Gson gson,
                                                        List<Interceptor> interceptors,
                                                        @Named("flavor") OkHttpProvider okHttpProvider) {
        // Retrofit needs a base URL that ends in a slash, so one is appended when the host lacks
        // it.
        String host = HttpEngine.getHost();
        if (!host.endsWith("/"))
            host = host + "/";

        OkHttpClient okHttpClient = okHttpProvider.provide(interceptors);
        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build().create(LingvoLivePostsApi.class);
    }

    /**
     * Main API wrapper around the calls to the server
     *
     * @param api api instance that really communicates with server
     * @param postBus post event bus
     * @return the wrapper api
     */
    @Provides
    @PerFragment
    LingvoLivePostsApi providePostsApiWrapper(@Named("retrofit") LingvoLivePostsApi api,
                                              PostBus postBus,
                                              LingvoLiveApiErrorHelper errorHelper) {
        // Because the parameter is qualified retrofit, this unqualified binding wraps the raw api
        // rather than itself, and callers that inject LingvoLivePostsApi get the wrapper.
        return new LingvoLivePostsApiWrapper(api, postBus, errorHelper);
    }

    /**
     * Provides http interceptors
     * @return list of interceptors
     */
    @PerFragment
    @Provides
    public List<Interceptor> provideInterceptorList(@Named("api") LingvoLiveOkInterceptor interceptor) {
        // The list order is fixed: the api interceptor comes first, the logger only when enabled,
        // and the auth interceptor last, so the list holds two entries with logging off and three
        // with it on.
        List<Interceptor> interceptors = new ArrayList<>();

        interceptors.add(interceptor);

        // The logging preference is read once, when this scoped list is built, so a later toggle
        // only affects lists created afterwards.
        if(PreferencesUtils.getLogger(LingvoLiveApplication.getContext())) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs the headers and bodies of both requests and responses.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            interceptors.add(loggingInterceptor);
        }

        interceptors.add(provideAuthInterceptor());

        return interceptors;
    }

    /**
     * Provides interceptor that adds the authorization token to all Api requests
     */
    private Interceptor provideAuthInterceptor() {
        // The token is read from AuthData on every request, not when the interceptor is created,
        // so a token that changes later is used by the next call; header() replaces any
        // Authorization header already on the request.
        return chain -> {
            Request original = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .header("Authorization", "Bearer " + AuthData.getInstance().getToken());

            Request request = requestBuilder.build();
            // Proceeding with the rebuilt request instead of the original is what sends the header
            // onward.
            return chain.proceed(request);
        };
    }


    @Provides
    @Named("post")
    Gson provideGson() {
        // Uses the same two-step setup as the getpost Gson: the shared formatter gets its UTC zone
        // after interimGson is built, which still counts because the zone is read at parse time,
        // and interimGson, which lacks the Post adapter, is the one PostDesirializer receives.
        final SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Gson interimGson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (element, p1, p2) -> {
                    try {
                        return gmtDateFormat.parse(element.getAsString());
                    } catch (Throwable e) {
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
                        // A date that cannot be parsed, or is not a string, becomes null instead
                        // of aborting the post.
                        return null;
                    }
                }).create();
    }
}
