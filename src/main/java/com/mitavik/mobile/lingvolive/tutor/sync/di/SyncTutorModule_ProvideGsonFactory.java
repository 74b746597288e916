/*
 * Dagger factory that supplies the Gson from SyncTutorModule.provideGson. Each get calls the
 * module again, so whether one instance is reused depends on the module.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncTutorModule_ProvideGsonFactory implements Factory<Gson> {
  private final SyncTutorModule module;

  public SyncTutorModule_ProvideGsonFactory(SyncTutorModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null from provideGson fails right here with a NullPointerException carrying this message,
    // not later where the Gson is injected.
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(SyncTutorModule module) {
    return new SyncTutorModule_ProvideGsonFactory(module);
  }
}
