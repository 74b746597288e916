package com.mitavik.mobile.lingvolive.mt.di;

import com.mitavik.mobile.lingvolive.mt.model.logic.MtManager;
import com.mitavik.mobile.lingvolive.mt.ui.presenter.HtmlCardHelper;
import com.mitavik.mobile.lingvolive.mt.ui.presenter.MtPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MtModule_ProvidePresenterFactory implements Factory<MtPresenter> {
  private final MtModule module;

  private final Provider<MtManager> managerProvider;

  private final Provider<HtmlCardHelper> helperProvider;

  public MtModule_ProvidePresenterFactory(
      MtModule module,
      Provider<MtManager> managerProvider,
      Provider<HtmlCardHelper> helperProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public MtPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(managerProvider.get(), helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MtPresenter> create(
      MtModule module,
      Provider<MtManager> managerProvider,
      Provider<HtmlCardHelper> helperProvider) {
    return new MtModule_ProvidePresenterFactory(module, managerProvider, helperProvider);
  }
}
