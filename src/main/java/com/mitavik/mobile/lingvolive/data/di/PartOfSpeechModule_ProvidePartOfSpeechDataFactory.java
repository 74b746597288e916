/*
 * Factory that supplies PartOfSpeechData by calling the module's provider on each get. It throws a
 * NullPointerException if the provider returns null.
 */
package com.mitavik.mobile.lingvolive.data.di;

import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartOfSpeechModule_ProvidePartOfSpeechDataFactory implements Factory<PartOfSpeechData> {
  private final PartOfSpeechModule module;

  public PartOfSpeechModule_ProvidePartOfSpeechDataFactory(PartOfSpeechModule module) {
    this.module = module;
  }

  @Override
  public PartOfSpeechData get() {
    return Preconditions.checkNotNull(module.providePartOfSpeechData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point for the factory, bound to one module instance.
   */
  public static Factory<PartOfSpeechData> create(PartOfSpeechModule module) {
    return new PartOfSpeechModule_ProvidePartOfSpeechDataFactory(module);
  }
}
