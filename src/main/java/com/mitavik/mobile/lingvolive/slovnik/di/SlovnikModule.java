/*
 * Wires the dictionary screen's objects for dependency injection. Each provides method builds one
 * object from its parameters, and every binding is scoped per fragment, so within one
 * fragment-scoped component each type is built once and then reused. The presenter is built in two
 * layers. The named "presenter" binding constructs SlovnikPresenterImpl from eleven collaborators,
 * and the unqualified SlovnikPresenter binding wraps that instance, together with the view state,
 * in a SlovnikCommunicationBus. Persistence runs from Context to a FileViewStateStorage and then
 * to SlovnikViewState, while Context and AuthData together feed SuggestStorage.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.gtm.GoogleTagManager;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.slovnik.api.LingvoLiveHistoryApi;
import com.mitavik.mobile.lingvolive.slovnik.api.LingvoLiveTranslateApiWrapper;
import com.mitavik.mobile.lingvolive.slovnik.communication.SlovnikCommunicationBus;
import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryManager;
import com.mitavik.mobile.lingvolive.slovnik.logic.OfflineSearch;
import com.mitavik.mobile.lingvolive.slovnik.logic.SearchInteractor;
import com.mitavik.mobile.lingvolive.slovnik.logic.SuggestStorage;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundManager;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.repository.RecommendationApi;
import com.mitavik.mobile.lingvolive.slovnik.ui.presenter.SlovnikPresenter;
import com.mitavik.mobile.lingvolive.slovnik.ui.presenter.SlovnikPresenterImpl;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.SlovnikViewState;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.mapper.SlovnikMapper;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.mapper.SlovnikMapperImpl;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic.CreationTutorCardsManager;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.mapper.CreationTutorCardsMapper;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class SlovnikModule {

    @Provides
    @Named("presenter")
    @PerFragment
    SlovnikPresenter provideSlovnikPresenter(
            SlovnikMapper mapper,
            SearchInteractor searchInteractor,
            LingvoLiveCreateApiWrapper lingvoLiveCreateApi,
            LingvoLiveApiErrorHelper errorHelper,
            OfflineHistoryManager offlineHistoryManager,
            LingvoLiveHistoryApi lingvoLiveHistoryApi,
            AuthData authData,
            SuggestStorage suggestStorage,
            RecommendationApi recommendationApi,
            CreationTutorCardsManager creationTutorCardsManager,
            CreationTutorCardsMapper creationTutorCardsMapper) {
        // Of these arguments, the mapper, search interactor, error helper, history manager,
        // suggest storage and creation tutor cards mapper are provided by this module; the rest
        // must be bound outside it.
        return new SlovnikPresenterImpl(
                mapper,
                searchInteractor,
                lingvoLiveCreateApi,
                errorHelper,
                offlineHistoryManager,
                lingvoLiveHistoryApi,
                authData,
                suggestStorage,
                recommendationApi,
                creationTutorCardsManager,
                creationTutorCardsMapper);
    }

    /**
     * Anything injecting a plain SlovnikPresenter gets this SlovnikCommunicationBus. It holds the
     * named presenter and the fragment's SlovnikViewState, which within one fragment scope are the
     * same instances other bindings receive.
     */
    @Provides
    @PerFragment
    SlovnikPresenter provideCommunicationBus(
            @Named("presenter") SlovnikPresenter presenter,
            SlovnikViewState viewState) {
        return new SlovnikCommunicationBus(presenter, viewState);
    }

    @Provides
    @PerFragment
    SlovnikMapper provideSlovnikMapper() {
        return new SlovnikMapperImpl();
    }

    @Provides
    @PerFragment
    CreationTutorCardsMapper provideCreationTutorCardsMapper() {
        return new CreationTutorCardsMapper();
    }

    /**
     * The storage is built from the path PathProvider returns for the context and the name
     * "Slovnik", and it is then handed to SlovnikViewState below.
     */
    @Provides
    @PerFragment
    ViewStateStorage provideViewStateStorage(Context context) {
        return new FileViewStateStorage(PathProvider.provide(context, "Slovnik"));
    }

    /**
     * Because both bindings are fragment-scoped, the view state and any other injectee of
     * ViewStateStorage in the same scope get the same storage object.
     */
    @Provides
    @PerFragment
    SlovnikViewState provideSlovnikViewState(ViewStateStorage viewStateStorage) {
        return new SlovnikViewState(viewStateStorage);
    }

    @Provides
    @PerFragment
    SoundManager provideSoundManager(Context context) {
        return new SoundManager(context);
    }

    /**
     * Parameters arrive translate API first, but the constructor call lists the offline search
     * first; since the two types differ, swapping them the wrong way would fail to compile.
     */
    @Provides
    @PerFragment
    SearchInteractor provideSearchInteractor(LingvoLiveTranslateApiWrapper lingvoLiveTranslateApi, OfflineSearch offlineSearch) {
        return new SearchInteractor(offlineSearch, lingvoLiveTranslateApi);
    }

    @Provides
    @PerFragment
    LingvoLiveApiErrorHelper provideErrorHelper(Gson gson) {
        return new LingvoLiveApiErrorHelper(gson);
    }

    @Provides
    @PerFragment
    GoogleTagManager provideGoogleTagManager(Context context) {
        return new GoogleTagManager(context);
    }

    @Provides
    @PerFragment
    OfflineHistoryManager provideHistoryManager() {
        return new OfflineHistoryManager();
    }

    /**
     * SuggestStorage receives the context together with the AuthData bound outside this module.
     */
    @Provides
    @PerFragment
    SuggestStorage provideSuggestStorage(Context context, AuthData authData) {
        return new SuggestStorage(context, authData);
    }
}
