/*
 * Supplies a Profile by taking a Context from its provider and passing it to the module's
 * provideProfile on each get. The result is null-checked, so a null return surfaces as an
 * exception.
 */
package com.mitavik.mobile.lingvolive.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.model.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveBaseModule_ProvideProfileFactory implements Factory<Profile> {
  private final LingvoLiveBaseModule module;

  private final Provider<Context> contextProvider;

  public LingvoLiveBaseModule_ProvideProfileFactory(
      LingvoLiveBaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Profile get() {
    // The Context is looked up on each get rather than at construction, so its provider is
    // resolved only when a Profile is actually requested.
    return Preconditions.checkNotNull(
        module.provideProfile(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Profile> create(
      LingvoLiveBaseModule module, Provider<Context> contextProvider) {
    return new LingvoLiveBaseModule_ProvideProfileFactory(module, contextProvider);
  }
}
