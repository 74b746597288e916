/*
 * Dagger bindings for the create-ask-post screen, with every binding scoped per fragment. Two
 * presenter bindings coexist: the one named "presenter" is the real CreateAskPostPresenterImpl,
 * and the unnamed one wraps it with the view state in a CreateAskPostCommunicationBus. So plain
 * CreateAskPostPresenter requests receive the bus, and the view state is backed by file storage.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.create.createaskpost.communication.CreateAskPostCommunicationBus;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.presenter.CreateAskPostPresenter;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.presenter.CreateAskPostPresenterImpl;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewState;
import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.create.mapper.CreatePostMapper;
import com.mitavik.mobile.lingvolive.create.mapper.CreatePostMapperImpl;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class CreateAskPostModule {
    /**
     * The qualifier keeps this binding from depending on itself: it consumes the named presenter
     * and exposes the bus as the unqualified binding.
     */
    @PerFragment
    @Provides
    CreateAskPostPresenter provideCommunicationBus(
            @Named("presenter") CreateAskPostPresenter presenter,
            CreateAskPostViewState viewState
    ) {

        return new CreateAskPostCommunicationBus(presenter, viewState);
    }

    @PerFragment
    @Provides
    @Named("presenter")
    CreateAskPostPresenter provideCreateAskPostPresenter(
            CreatePostMapper mapper,
            LangData data,
            LingvoLiveCreateApiWrapper api,
            CreateErrorMapper errorMapper
    ) {
        return new CreateAskPostPresenterImpl(mapper, data, api, errorMapper);
    }

    @PerFragment
    @Provides
    CreatePostMapper provideCreateAskPostMapper() {
        return new CreatePostMapperImpl();
    }

    /**
     * The "CreateAskPost" name is passed to PathProvider together with the context to obtain the
     * storage path.
     */
    @PerFragment
    @Provides
    ViewStateStorage provideViewStateStorage(Context context) {
        return new FileViewStateStorage(PathProvider.provide(context, "CreateAskPost"));
    }

    @PerFragment
    @Provides
    CreateAskPostViewState provideCreateAskPostViewState(ViewStateStorage storage) {
        return new CreateAskPostViewState(storage);
    }

    /**
     * Hands out the named presenter itself, not the bus, as the language-change listener. This
     * compiles because CreateAskPostPresenter is an UpdateUIOnLangChange.
     */
    @PerFragment
    @Provides
    UpdateUIOnLangChange provideUpdateUiOnLangChange(@Named("presenter") CreateAskPostPresenter presenter) {
        return presenter;
    }
}
