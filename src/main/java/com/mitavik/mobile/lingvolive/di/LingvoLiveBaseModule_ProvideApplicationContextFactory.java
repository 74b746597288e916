/*
 * Factory that hands out the application context by calling the module's provider on each get. It
 * throws a NullPointerException when the provider returns null.
 */
package com.mitavik.mobile.lingvolive.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LingvoLiveBaseModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final LingvoLiveBaseModule module;

  public LingvoLiveBaseModule_ProvideApplicationContextFactory(LingvoLiveBaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point that binds the factory to one module instance.
   */
  public static Factory<Context> create(LingvoLiveBaseModule module) {
    return new LingvoLiveBaseModule_ProvideApplicationContextFactory(module);
  }
}
