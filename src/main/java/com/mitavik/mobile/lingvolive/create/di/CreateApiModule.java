/*
 * Dagger module that assembles the create API client, with every binding scoped per fragment.
 * provideInterceptorList builds the interceptors. provideLingvoLiveCreateApi turns that list, Gson
 * and the "flavor" OkHttpProvider into an OkHttpClient and a Retrofit instance. The wrapper
 * binding then combines the resulting API with the post bus and profile.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApi;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.FlavorSpecificOkHttpProvider;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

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

@dagger.Module
public class CreateApiModule {

    /**
     * Qualified as "flavor", so only injection points asking for that name, such as
     * provideLingvoLiveCreateApi, receive this provider.
     */
    @Provides
    @PerFragment
    @Named("flavor")
    OkHttpProvider provideOkHttpProvider() {
        return new FlavorSpecificOkHttpProvider();
    }

    @Provides
    @PerFragment
    LingvoLiveCreateApi provideLingvoLiveCreateApi(Gson gson, List<Interceptor> interceptors, @Named("flavor") OkHttpProvider okHttpProvider) {
        String baseUrl = HttpEngine.getHost();
        // Retrofit rejects a base URL whose path lacks a trailing slash, so "host/api" becomes
        // "host/api/", while "host/api/" is kept as is.
        baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";

        // The whole list goes to the provider, and the client runs the interceptors in list order.
        OkHttpClient clientWithInterceptors = okHttpProvider.provide(interceptors);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(clientWithInterceptors)
                .build();
        return retrofit.create(LingvoLiveCreateApi.class);
    }

    @Provides
    @PerFragment
    public List<Interceptor> provideInterceptorList(@Named("api") LingvoLiveOkInterceptor interceptor) {
        List<Interceptor> interceptors = new ArrayList<>();
        // Order is fixed: the api interceptor first, then the optional logger, then the auth
        // interceptor last.
        interceptors.add(interceptor);

        // The preference is read once, when the list is provided, so switching logging on later
        // has no effect on a client already built for this fragment scope.
        if (PreferencesUtils.getLogger(LingvoLiveApplication.getContext())) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(loggingInterceptor);
        }

        interceptors.add(provideAuthInterceptor());
        return interceptors;
    }

    private Interceptor provideAuthInterceptor() {
        // The token is read from AuthData on every request, not when the interceptor is made, so a
        // token changed later is used by the calls that follow.
        return chain -> {
            Request request = chain.request().newBuilder()
                    .header("Authorization", "Bearer " + AuthData.getInstance().getToken())
                    .build();
            return chain.proceed(request);
        };
    }

    @Provides
    @PerFragment
    LingvoLiveCreateApiWrapper provideLLingvoLiveCreateApiWrapper(LingvoLiveCreateApi api, PostBus postBus, Profile profile) {
        return new LingvoLiveCreateApiWrapper(api, postBus, profile);
    }

}
