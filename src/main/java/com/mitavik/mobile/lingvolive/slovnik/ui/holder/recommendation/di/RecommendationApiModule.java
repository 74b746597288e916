/*
 * Builds the Retrofit client for the recommendation endpoint under fragment scope.
 * provideInterceptorList assembles the interceptors, and provideOkHttpProvider supplies the object
 * that turns that list into an OkHttpClient. provideRecommendationApi then joins both with the
 * shared Gson into a RecommendationApi. The named qualifiers tie each provider's output to the
 * matching parameter, so renaming one string requires renaming its counterpart in the same way.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.di;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.FlavorSpecificOkHttpProvider;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.repository.RecommendationApi;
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
public class RecommendationApiModule {

    @PerFragment
    @Provides
    @Named("recommendation_flavor")
    OkHttpProvider provideOkHttpProvider() {
        return new FlavorSpecificOkHttpProvider();
    }

    @PerFragment
    @Provides
    RecommendationApi provideRecommendationApi(final Gson gson,
                                        @Named("recommendation_interceptors") final List<Interceptor> interceptors,
                                        @Named("recommendation_flavor") final OkHttpProvider okHttpProvider) {
        // Retrofit rejects a base URL that does not end in a slash, so a host without a trailing
        // slash gets one appended here before the builder sees it.
        String host = HttpEngine.getHost();
        if (!host.endsWith("/"))
            host = host + "/";
        OkHttpClient okHttp = okHttpProvider.provide(interceptors);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttp)
                .build();
        return retrofit.create(RecommendationApi.class);
    }

    @PerFragment
    @Provides
    @Named("recommendation_interceptors")
    public List<Interceptor> provideInterceptorList(@Named("api") final LingvoLiveOkInterceptor interceptor) {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(interceptor);
        // The body-level logger is added only when the logging preference is on. Interceptors land
        // in this order: API, logger, auth when logging is on, and API, auth when it is off.
        if (PreferencesUtils.getLogger(LingvoLiveApplication.getContext())) {
            HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
            logger.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(logger);
        }
        interceptors.add(provideAuthInterceptor());
        return interceptors;
    }

    private Interceptor provideAuthInterceptor() {
        // The token is read from AuthData on every request rather than once when the client is
        // built, so a token that changes later is still sent. header() replaces any Authorization
        // value the request already carried.
        return chain -> {
            Request original = chain.request();

            Request request = original.newBuilder()
                    .header("Authorization", "Bearer " + AuthData.getInstance().getToken())
                    .build();

            return chain.proceed(request);
        };
    }
}
