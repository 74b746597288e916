/*
 * Supplies, through Dagger, the network client and the updater object used to refresh
 * notifications. An unscoped interceptor list holds the API interceptor, an optional body logger
 * and a bearer-token header. That list goes to an OkHttp provider selected by the
 * "notification_update" name, and the client it builds backs a Retrofit instance whose base URL is
 * the app host. The resulting NotificationUpdaterApi is then passed, with the profile and auth
 * data, into a single NotificationUpdater.
 */
package com.mitavik.mobile.lingvolive.notification.updater.di;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.FlavorSpecificOkHttpProvider;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdaterApi;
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
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NotificationUpdaterModule {

    /**
     * The name qualifier separates this OkHttpProvider from any other binding of the same type,
     * and the API method asks for the same name.
     */
    @Provides
    @Named("notification_update")
    OkHttpProvider provideOkHttpProvider() {
        return new FlavorSpecificOkHttpProvider();
    }

    @Provides
    @Singleton
    NotificationUpdaterApi provideLingvoLiveNotificationeApi(Gson gson, List<Interceptor> interceptors,
                                                       @Named("notification_update") OkHttpProvider provider) {
        String host = HttpEngine.getHost();
        // Retrofit rejects a base URL that does not end in "/", so a host such as "host/api"
        // becomes "host/api/" and relative endpoint paths resolve under it.
        if (!host.endsWith("/")) host = host + "/";
        // The client is built from the injected list, so whatever list provideInterceptorList
        // produced at injection time is the one this API keeps.
        OkHttpClient okClient = provider.provide(interceptors);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okClient)
                .build();
        return retrofit.create(NotificationUpdaterApi.class);
    }

    /**
     * There is no scope, so each injection builds a new list in this order: API interceptor,
     * logger if enabled, then the Authorization header interceptor.
     */
    @Provides
    public List<Interceptor> provideInterceptorList(@Named("api") LingvoLiveOkInterceptor lingvoLiveOkInterceptor) {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(lingvoLiveOkInterceptor);
        // The logging preference is read only when the list is built, so changing it later affects
        // only lists built afterwards.
        if (PreferencesUtils.getLogger(LingvoLiveApplication.getContext())) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // At BODY level, headers and full request and response bodies are logged.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(loggingInterceptor);
        }
        interceptors.add(provideAuthInterceptor());
        return interceptors;
    }

    @NonNull
    private Interceptor provideAuthInterceptor() {
        // The token is read from AuthData on every request rather than when the client is built,
        // so later calls pick up a changed token without rebuilding the client.
        return chain -> {
            Request request = chain.request();
            // header() replaces any Authorization header already on the request instead of adding
            // a second one.
            Request newRequest = request.newBuilder()
                    .header("Authorization", "Bearer " + AuthData.getInstance().getToken())
                    .build();
            return chain.proceed(newRequest);
        };
    }

    /**
     * This is scoped as a singleton, so every consumer in the component shares one updater built
     * over the singleton API.
     */
    @Provides
    @Singleton
    NotificationUpdater provideNotificationUpdater(NotificationUpdaterApi updaterApi, Profile profile, AuthData authData) {
        return new NotificationUpdater(updaterApi, profile, authData);
    }

}
