/*
 * Factory for the real banners presenter, bound under @Named("presenter"). get() first resolves
 * the mapper and BannerManager providers, then passes both to the module method. A null result
 * fails with the given message.
 */
package com.mitavik.mobile.lingvolive.store.banners.di;

import com.mitavik.mobile.lingvolive.store.banners.logic.BannerManager;
import com.mitavik.mobile.lingvolive.store.banners.ui.presenter.BannersPresenter;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.mapper.BannersMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BannersModule_ProvideBannersPresenterFactory
    implements Factory<BannersPresenter> {
  private final BannersModule module;

  private final Provider<BannersMapper> mapperProvider;

  private final Provider<BannerManager> bannerManagerProvider;

  public BannersModule_ProvideBannersPresenterFactory(BannersModule module,
      Provider<BannersMapper> mapperProvider, Provider<BannerManager> bannerManagerProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.bannerManagerProvider = bannerManagerProvider;
  }

  @Override
  public BannersPresenter get() {
    // Both providers are resolved on every call; any caching comes from the wrappers the component
    // puts around them.
    return Preconditions.checkNotNull(
        module.provideBannersPresenter(mapperProvider.get(), bannerManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BannersPresenter> create(BannersModule module,
      Provider<BannersMapper> mapperProvider, Provider<BannerManager> bannerManagerProvider) {
    return new BannersModule_ProvideBannersPresenterFactory(module, mapperProvider,
        bannerManagerProvider);
  }
}
