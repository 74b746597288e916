/*
 * Wires the banners screen. Context gives a file-backed view-state storage, which gives the view
 * state; the mapper and BannerManager give the real presenter; the real presenter and the view
 * state give the communication bus. Every binding is @PerFragment, so one component builds each
 * object at most once.
 */
package com.mitavik.mobile.lingvolive.store.banners.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.store.banners.communication.BannersCommunicationBus;
import com.mitavik.mobile.lingvolive.store.banners.logic.BannerManager;
import com.mitavik.mobile.lingvolive.store.banners.ui.presenter.BannersPresenter;
import com.mitavik.mobile.lingvolive.store.banners.ui.presenter.BannersPresenterImpl;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.BannersViewState;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.mapper.BannersMapper;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.mapper.BannersMapperImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class BannersModule {

  @PerFragment
  @Provides
  BannersPresenter provideCommunicationBus(@Named("presenter") BannersPresenter presenter,
      BannersViewState viewState) {
    return new BannersCommunicationBus(presenter, viewState);
  }

  @PerFragment
  @Provides
  @Named("presenter")
  BannersPresenter provideBannersPresenter(BannersMapper mapper,
      BannerManager bannerManager) {
    return new BannersPresenterImpl(mapper, bannerManager);
  }

  @PerFragment @Provides BannersMapper provideBannersMapper() {
    return new BannersMapperImpl();
  }

  @PerFragment @Provides ViewStateStorage provideViewStateStorage(Context context) {
    // Keeps saved view state in files at the path PathProvider derives from the context and
    // "Banners".
    return new FileViewStateStorage(PathProvider.provide(context, "Banners"));
  }
  @PerFragment @Provides BannersViewState provideBannersViewState(ViewStateStorage viewStateStorage) {
    return new BannersViewState(viewStateStorage);
  }
}
