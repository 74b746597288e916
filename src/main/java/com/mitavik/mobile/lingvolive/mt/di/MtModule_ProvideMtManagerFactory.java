/*
 * Dagger factory for the MtManager binding. Each get call takes a repository from its provider and
 * passes it to MtModule.provideMtManager, which wraps it in a new MtManagerImpl. It never caches,
 * so a single manager per scope relies on the component's wrapping.
 */
package com.mitavik.mobile.lingvolive.mt.di;

import com.mitavik.mobile.lingvolive.mt.model.logic.MtManager;
import com.mitavik.mobile.lingvolive.mt.rest.MtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MtModule_ProvideMtManagerFactory implements Factory<MtManager> {
  private final MtModule module;

  private final Provider<MtRepository> repositoryProvider;

  public MtModule_ProvideMtManagerFactory(MtModule module, Provider<MtRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MtManager get() {
    // checkNotNull turns a null from the module into a NullPointerException with this message, not
    // a null binding.
    return Preconditions.checkNotNull(
        module.provideMtManager(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator the component calls with the module and the repository provider.
   */
  public static Factory<MtManager> create(MtModule module, Provider<MtRepository> repositoryProvider) {
    return new MtModule_ProvideMtManagerFactory(module, repositoryProvider);
  }
}
