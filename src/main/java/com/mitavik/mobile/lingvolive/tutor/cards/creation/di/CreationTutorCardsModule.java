/*
 * Dagger module that wires the card-creation stack as a chain: a Retrofit API client feeds the
 * repository, the repository feeds the manager, and the manager feeds the presenter. The HTTP
 * client comes from the OkHttpProvider given to the constructor, while Gson and the API
 * interceptor arrive as injected arguments. Providers marked @PerFragment are built once per
 * component, so the host and interceptors are read when the API is first requested, not on each
 * later use.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.di;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic.CreationTutorCardsManager;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic.CreationTutorCardsManagerImpl;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsApi;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsRepository;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsRetrofitRepository;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.presenter.CreationTutorCardsPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.presenter.CreationTutorCardsPresenterImpl;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class CreationTutorCardsModule {

    /**
     * Builds the OkHttpClient from the interceptor list; set once in the constructor and used only
     * by provideTutorCardsApi.
     */
    private final OkHttpProvider mProvider;

    public CreationTutorCardsModule(@NonNull OkHttpProvider provider) {
        mProvider = provider;
    }

    @PerFragment
    @Provides
    CreationTutorCardsApi provideTutorCardsApi(@NonNull Gson gson, @Named("api") LingvoLiveOkInterceptor lingvoLiveOkInterceptor) {
        // Read each time this method runs, which under @PerFragment scoping is once per component.
        String host = HttpEngine.getHost();

        // Retrofit base URL has to end with a slash
        if (!host.endsWith("/")) {
            host = host + "/";
        }

        // The API interceptor is added first and the logging one after it, and the list is handed
        // to the provider in that order.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(lingvoLiveOkInterceptor);
        // Non-store builds also log full request and response bodies.
        if (!Flavors.isStore()) {
            final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(loggingInterceptor);
        }
        final OkHttpClient client = mProvider.provide(interceptors);

        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build()
                .create(CreationTutorCardsApi.class);
    }

    @PerFragment
    @Provides
    CreationTutorCardsRepository provideTutorCardsRepository(@NonNull CreationTutorCardsApi api) {
        return new CreationTutorCardsRetrofitRepository(api);
    }

    /**
     * Not scoped, so every request for a manager makes a new one; in this component the only
     * consumer is the scoped presenter.
     */
    @Provides
    CreationTutorCardsManager provideTutorCardsImplManager(@NonNull CreationTutorCardsRepository cardsRepository) {
        return new CreationTutorCardsManagerImpl(cardsRepository);
    }

    @PerFragment
    @Provides
    CreationTutorCardsPresenter providePresenter(@NonNull CreationTutorCardsManager manager) {
        return new CreationTutorCardsPresenterImpl(manager);
    }
}
