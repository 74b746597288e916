/*
 * Dagger factory for the HtmlCardHelper binding. Each get call fetches a Context and runs
 * MtModule.provideHtmlCardHelper again, so any single-instance scoping must come from how the
 * component wraps this factory.
 */
package com.mitavik.mobile.lingvolive.mt.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.mt.ui.presenter.HtmlCardHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MtModule_ProvideHtmlCardHelperFactory implements Factory<HtmlCardHelper> {
  private final MtModule module;

  private final Provider<Context> contextProvider;

  public MtModule_ProvideHtmlCardHelperFactory(MtModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HtmlCardHelper get() {
    // A null from the module method makes checkNotNull throw a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideHtmlCardHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry the component uses to build the factory from the module and the Context provider.
   */
  public static Factory<HtmlCardHelper> create(MtModule module, Provider<Context> contextProvider) {
    return new MtModule_ProvideHtmlCardHelperFactory(module, contextProvider);
  }
}
