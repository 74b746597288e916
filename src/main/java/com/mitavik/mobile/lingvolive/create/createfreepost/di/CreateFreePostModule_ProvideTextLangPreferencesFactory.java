/*
 * Makes TextLangPreferences by calling the module's no-argument method on every get(). It holds
 * only the module, so sharing one instance depends on the caching wrapper the component puts
 * around it.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.TextLangPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateFreePostModule_ProvideTextLangPreferencesFactory implements Factory<TextLangPreferences> {
  private final CreateFreePostModule module;

  public CreateFreePostModule_ProvideTextLangPreferencesFactory(CreateFreePostModule module) {
    this.module = module;
  }

  @Override
  public TextLangPreferences get() {
    // A null from the module method raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTextLangPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextLangPreferences> create(CreateFreePostModule module) {
    return new CreateFreePostModule_ProvideTextLangPreferencesFactory(module);
  }
}
