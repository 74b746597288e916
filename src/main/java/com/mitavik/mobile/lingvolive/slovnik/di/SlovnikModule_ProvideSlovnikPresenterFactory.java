/*
 * Builds the named SlovnikPresenter by resolving eleven providers and passing their values to
 * SlovnikModule.provideSlovnikPresenter, in that method's parameter order. It holds the module
 * plus one Provider per dependency, all set once at construction and never changed. Each get()
 * pulls a value from every provider and returns whatever the module builds, keeping nothing
 * between calls. Any single-instance behaviour must therefore come from how the providers and this
 * factory are wrapped by their user.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.slovnik.api.LingvoLiveHistoryApi;
import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryManager;
import com.mitavik.mobile.lingvolive.slovnik.logic.SearchInteractor;
import com.mitavik.mobile.lingvolive.slovnik.logic.SuggestStorage;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.repository.RecommendationApi;
import com.mitavik.mobile.lingvolive.slovnik.ui.presenter.SlovnikPresenter;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.mapper.SlovnikMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic.CreationTutorCardsManager;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.mapper.CreationTutorCardsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlovnikModule_ProvideSlovnikPresenterFactory implements Factory<SlovnikPresenter> {

    /**
     * The module whose provideSlovnikPresenter does the actual construction; it is the only field
     * that is not a Provider.
     */
    private final SlovnikModule module;
    private final Provider<SlovnikMapper> mapperProvider;
    private final Provider<SearchInteractor> searchInteractorProvider;
    /**
     * Supplies the create API wrapper, which is passed third as lingvoLiveCreateApi.
     */
    private final Provider<LingvoLiveCreateApiWrapper> wrapperProvider;
    private final Provider<LingvoLiveApiErrorHelper> errorHelperProvider;
    private final Provider<OfflineHistoryManager> offlineHistoryManagerProvider;
    /**
     * Supplies the LingvoLiveHistoryApi, which is passed sixth to the module method.
     */
    private final Provider<LingvoLiveHistoryApi> histoyApiProvider;
    private final Provider<AuthData> authDataProvider;
    private final Provider<SuggestStorage> suggestStorageProvider;
    private final Provider<RecommendationApi> recommendationApiProvider;
    private final Provider<CreationTutorCardsManager> creationTutorCardsManagerProvider;
    private final Provider<CreationTutorCardsMapper> creationTutorCardsMapperProvider;

    /**
     * Parameter order mirrors the module method. Because all eleven dependency types differ,
     * putting a provider in the wrong slot fails to compile rather than miswiring silently.
     */
    public SlovnikModule_ProvideSlovnikPresenterFactory(
            SlovnikModule module,
            Provider<SlovnikMapper> mapperProvider,
            Provider<SearchInteractor> searchInteractorProvider,
            Provider<LingvoLiveCreateApiWrapper> wrapperProvider,
            Provider<LingvoLiveApiErrorHelper> errorHelperProvider,
            Provider<OfflineHistoryManager> offlineHistoryManagerProvider,
            Provider<LingvoLiveHistoryApi> histoyApiProvider,
            Provider<AuthData> authDataProvider,
            Provider<SuggestStorage> suggestStorageProvider,
            Provider<RecommendationApi> recommendationApiProvider,
            Provider<CreationTutorCardsManager> creationTutorCardsManagerProvider,
            Provider<CreationTutorCardsMapper> creationTutorCardsMapperProvider) {
        // Fields are assigned as given, with no null checks; a null provider or module surfaces
        // only when get() dereferences it.
        this.module = module;
        this.mapperProvider = mapperProvider;
        this.searchInteractorProvider = searchInteractorProvider;
        this.wrapperProvider = wrapperProvider;
        this.errorHelperProvider = errorHelperProvider;
        this.offlineHistoryManagerProvider = offlineHistoryManagerProvider;
        this.histoyApiProvider = histoyApiProvider;
        this.authDataProvider = authDataProvider;
        this.suggestStorageProvider = suggestStorageProvider;
        this.recommendationApiProvider = recommendationApiProvider;
        this.creationTutorCardsManagerProvider = creationTutorCardsManagerProvider;
        this.creationTutorCardsMapperProvider = creationTutorCardsMapperProvider;
    }

    @Override
    public SlovnikPresenter get() {
        // Providers are called left to right, mapper first and creation tutor cards mapper last;
        // if any of them throws, the module method is never reached. A null presenter from the
        // module raises a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideSlovnikPresenter(
                        mapperProvider.get(),
                        searchInteractorProvider.get(),
                        wrapperProvider.get(),
                        errorHelperProvider.get(),
                        offlineHistoryManagerProvider.get(),
                        histoyApiProvider.get(),
                        authDataProvider.get(),
                        suggestStorageProvider.get(),
                        recommendationApiProvider.get(),
                        creationTutorCardsManagerProvider.get(),
                        creationTutorCardsMapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Convenience entry point that only forwards its arguments to the constructor and returns the
     * instance typed as Factory<SlovnikPresenter>.
     */
    public static Factory<SlovnikPresenter> create(
            SlovnikModule module,
            Provider<SlovnikMapper> mapperProvider,
            Provider<SearchInteractor> searchInteractorProvider,
            Provider<LingvoLiveCreateApiWrapper> wrapperProvider,
            Provider<LingvoLiveApiErrorHelper> errorHelperProvider,
            Provider<OfflineHistoryManager> offlineHistoryManagerProvider,
            Provider<LingvoLiveHistoryApi> histoyApiProvider,
            Provider<AuthData> authDataProvider,
            Provider<SuggestStorage> suggestStorageProvider,
            Provider<RecommendationApi> recommendationApiProvider,
            Provider<CreationTutorCardsManager> creationTutorCardsManagerProvider,
            Provider<CreationTutorCardsMapper> creationTutorCardsMapperProvider) {
        return new SlovnikModule_ProvideSlovnikPresenterFactory(
                module,
                mapperProvider,
                searchInteractorProvider,
                wrapperProvider,
                errorHelperProvider,
                offlineHistoryManagerProvider,
                histoyApiProvider,
                authDataProvider,
                suggestStorageProvider,
                recommendationApiProvider,
                creationTutorCardsManagerProvider,
                creationTutorCardsMapperProvider
        );
    }
}
