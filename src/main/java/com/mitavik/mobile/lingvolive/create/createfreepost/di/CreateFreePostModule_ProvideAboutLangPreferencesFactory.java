/*
 * Builds AboutLangPreferences on request by calling the module's no-argument provider method. It
 * keeps no instance itself, so every get() makes a new object unless the factory is wrapped, as
 * the component does with DoubleCheck.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.AboutLangPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateFreePostModule_ProvideAboutLangPreferencesFactory implements Factory<AboutLangPreferences> {
  private final CreateFreePostModule module;

  public CreateFreePostModule_ProvideAboutLangPreferencesFactory(CreateFreePostModule module) {
    this.module = module;
  }

  @Override
  public AboutLangPreferences get() {
    // A null from the module method is turned into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideAboutLangPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutLangPreferences> create(CreateFreePostModule module) {
    return new CreateFreePostModule_ProvideAboutLangPreferencesFactory(module);
  }
}
