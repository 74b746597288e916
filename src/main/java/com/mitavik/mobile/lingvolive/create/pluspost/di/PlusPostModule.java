/*
 * Supplies the plus-post bindings, all in PerFragment scope. The mapper feeds the raw presenter,
 * the context yields file-backed storage that feeds the view state, and the raw presenter plus the
 * view state are wrapped in a communication bus.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.create.pluspost.communication.PlusPostCommunicationBus;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.presenter.PlusPostPresenter;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.presenter.PlusPostPresenterImpl;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.PlusPostViewState;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.mapper.PlusPostMapper;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.mapper.PlusPostMapperImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class PlusPostModule {

    /**
     * This unqualified binding is the one consumers of PlusPostPresenter receive. The Named
     * qualifier on the parameter keeps it from depending on itself.
     */
    @PerFragment
    @Provides
    PlusPostPresenter provideCommunicationBus(@Named("presenter") PlusPostPresenter presenter,
                                              PlusPostViewState viewState) {
        return new PlusPostCommunicationBus(presenter, viewState);
    }

    @PerFragment
    @Provides
    @Named("presenter")
    PlusPostPresenter providePlusPostPresenter(PlusPostMapper plusPostMapper) {
        return new PlusPostPresenterImpl(plusPostMapper);
    }

    @PerFragment
    @Provides
    PlusPostMapper providePlusPostMapper() {
        return new PlusPostMapperImpl();
    }

    @PerFragment
    @Provides
    ViewStateStorage provideViewStateStorage(Context context) {
        // The storage location is derived from the context and the fixed key PlusPost.
        return new FileViewStateStorage(PathProvider.provide(context, "PlusPost"));
    }

    @PerFragment
    @Provides
    PlusPostViewState providePlusPostViewState(ViewStateStorage storage) {
        return new PlusPostViewState(storage);
    }
}
