/*
 * Makes the communication bus on each get: it takes the presenter and view state from their
 * providers and passes them to the module's method. A null result from the module throws
 * NullPointerException with the message. The factory does not cache; the component wraps it in
 * DoubleCheck for that.
 */
package com.mitavik.mobile.lingvolive.settings.di;

import com.mitavik.mobile.lingvolive.settings.ui.presenter.SettingsPresenter;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.SettingsViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideCommunicationBusFactory
    implements Factory<SettingsPresenter> {
  private final SettingsModule module;

  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<SettingsViewState> viewStateProvider;

  public SettingsModule_ProvideCommunicationBusFactory(
      SettingsModule module,
      Provider<SettingsPresenter> presenterProvider,
      Provider<SettingsViewState> viewStateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Both providers are asked on every call, so whether the presenter and view state are shared
    // depends on those providers.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Works the same as the constructor; the component uses this form with its own cached providers.
   */
  public static Factory<SettingsPresenter> create(
      SettingsModule module,
      Provider<SettingsPresenter> presenterProvider,
      Provider<SettingsViewState> viewStateProvider) {
    return new SettingsModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
