/*
 * Provides the networking pieces for the notification screen. These are a Retrofit
 * NotificationApi, the OkHttp interceptor chain it uses, and a Gson configured for the server's
 * millisecond timestamp format and for Post objects. provideNotificationeApi consumes the other
 * three bindings through the "notification" qualifier, so all of them must agree on that name.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.logic.PostDesirializer;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.NullOrEmptyConverterFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.FlavorSpecificOkHttpProvider;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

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

@dagger.Module
public class NotificationApiModule {

    /**
     * Scoped, so the component creates one FlavorSpecificOkHttpProvider and reuses it for its
     * lifetime.
     */
    @PerFragment
    @Provides
    @Named("notification")
    OkHttpProvider provideOkHttpProvider() {
        return new FlavorSpecificOkHttpProvider();
    }

    /**
     * Assembles Retrofit from the shared host, the qualified Gson, the interceptor list and the
     * client built by the OkHttp provider, then returns a proxy for the NotificationApi interface.
     */
    @PerFragment
    @Provides
    NotificationApi provideNotificationeApi(@Named("notification") Gson gson, @Named("notification") List<Interceptor> interceptors, @Named("notification") OkHttpProvider okHttpProvider) {
        // Retrofit requires a base URL that ends in a slash, so a host "x" becomes "x/" and a host
        // "x/" is kept as it is.
        final String host = HttpEngine.getHost();
        String baseUrl;
        if (host.endsWith("/")) {
            baseUrl = host;
        }else{
            baseUrl = host + "/";
        }

        // Interceptor order in the list is passed through unchanged to the provider that builds
        // the client.
        OkHttpClient okHttpClient = okHttpProvider.provide(interceptors);

        // Converter factories are tried in the order they are added. NullOrEmptyConverterFactory
        // therefore gets the first chance at each body, before Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new NullOrEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(NotificationApi.class);
    }

    /**
     * Builds the chain in a fixed order: the Graph's "api" interceptor, then a body-level logger
     * only when the logging preference is on, then the bearer-token header interceptor. With
     * logging off the list holds two entries, and with it on, three.
     */
    @PerFragment
    @Provides
    @Named("notification")
    public List<Interceptor> provideInterceptorList(@Named("api") LingvoLiveOkInterceptor authInterceptor) {
        final List<Interceptor> interceptors = new ArrayList<>();

        interceptors.add(authInterceptor);

        // The preference is read once, when the scoped list is created, so toggling it takes
        // effect only for a new component.
        if (PreferencesUtils.getLogger(LingvoLiveApplication.getContext())) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            interceptors.add(logging);
        }

        // Placed last, so this header is set after the earlier interceptors in the list.
        interceptors.add(provideAuthInterceptor());

        return interceptors;
    }

    /**
     * Reads the token from the AuthData singleton on every request rather than at build time, so a
     * token change applies to later calls. header() replaces any Authorization value already on
     * the request.
     */
    private Interceptor provideAuthInterceptor() {
        return chain -> {
            final Request oldRequest = chain.request();
            final Request.Builder builder = oldRequest.newBuilder()
                    .header("Authorization", "Bearer " + AuthData.getInstance().getToken());
            return chain.proceed(builder.build());
        };
    }

    /**
     * Unscoped, so each injection builds a fresh pair of Gson objects.
     */
    @Provides
    @Named("notification")
    Gson provideGson() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        // Inner Gson with only the Date deserializer, handed to PostDesirializer. It has no Post
        // adapter, so Post parsing done through it never re-enters PostDesirializer.
        Gson temp = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> {
                    try {
                        return format.parse(json.getAsString());
                    } catch (Throwable t) {
                        return null;
                    }
                })
                .create();
        // Both Date deserializers capture this same format object, so setting UTC here also
        // affects the inner Gson built above. A parse failure of any kind yields a null Date
        // instead of failing the whole response, while writing dates falls back to setDateFormat.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                .registerTypeAdapter(Post.class, new PostDesirializer(temp))
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> {
                    try {
                        return format.parse(json.getAsString());
                    } catch (Throwable t) {
                        return null;
                    }
                })
                .create();
    }
}
