/*
 * Supplies the LatAm premium presenter chain: a raw LatAmPremiumPresenterImpl bound under the name
 * "presenter", a file-backed view-state storage and view state, and an unnamed
 * LatAmPremiumPresenter. That unnamed one is the communication bus wrapping the presenter and view
 * state. Every binding is @PerFragment, so one component shares a single instance of each.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.communication.LatAmPremiumCommunicationBus;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.presenter.LatAmPremiumPresenter;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.presenter.LatAmPremiumPresenterImpl;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel.LatAmPremiumViewState;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class LatAmPremiumModule {

    @Provides
    @Named("presenter")
    @PerFragment
    LatAmPremiumPresenter provideLatAmPremiumPresenter(LingvoLiveStoreApiWrapper apiWrapper, Gson gson) {
        return new LatAmPremiumPresenterImpl(apiWrapper, gson);
    }

    @Provides
    @PerFragment
    LatAmPremiumPresenter provideCommunicationBus(@Named("presenter") LatAmPremiumPresenter presenter, LatAmPremiumViewState viewState) {
        return new LatAmPremiumCommunicationBus(presenter, viewState);
    }

    @Provides
    @PerFragment
    ViewStateStorage provideViewStateStorage(Context context) {
        // View state is saved to files under the path PathProvider builds from the context and
        // "LatAmPremium".
        return new FileViewStateStorage(PathProvider.provide(context, "LatAmPremium"));
    }

    @Provides
    @PerFragment
    LatAmPremiumViewState provideLatAmPremiumViewState(ViewStateStorage viewStateStorage) {
        return new LatAmPremiumViewState(viewStateStorage);
    }
}
