/*
 * Dagger factory that builds an EngineObservable by passing the Context from contextProvider to
 * EngineModule.provideEngineObservable.
 */
package com.mitavik.mobile.lingvolive.slovnik.engine.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.slovnik.engine.EngineObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EngineModule_ProvideEngineObservableFactory implements Factory<EngineObservable> {
  private final EngineModule module;
  private final Provider<Context> contextProvider;

  public EngineModule_ProvideEngineObservableFactory(EngineModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EngineObservable get() {
    // A Context is fetched on every get. A null result from the module throws NullPointerException
    // with the given message.
    return Preconditions.checkNotNull(
        module.provideEngineObservable(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring this factory into a component; it only stores the two arguments.
   */
  public static Factory<EngineObservable> create(EngineModule module, Provider<Context> contextProvider) {
    return new EngineModule_ProvideEngineObservableFactory(module, contextProvider);
  }
}
