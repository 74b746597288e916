/*
 * Builds the inner presenter from a storage manager, the create API wrapper and an error mapper.
 * Each of these is taken from its provider only when get() runs. Because the factory holds
 * providers rather than objects, none of the three is built until a presenter is requested. Under
 * the component's DoubleCheck wrappers they resolve to the per-fragment instances. The product is
 * the @Named("presenter") binding that the bus wraps.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import com.mitavik.mobile.lingvolive.create.createfreepost.logic.CreateFreePostStorageManager;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.presenter.CreateFreePostPresenter;
import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateFreePostModule_ProvideCreateFreePostPresenterFactory implements Factory<CreateFreePostPresenter> {
  private final CreateFreePostModule module;
  private final Provider<CreateFreePostStorageManager> storageManagerProvider;
  private final Provider<LingvoLiveCreateApiWrapper> apiProvider;
  private final Provider<CreateErrorMapper> errorMapperProvider;

  public CreateFreePostModule_ProvideCreateFreePostPresenterFactory(CreateFreePostModule module, Provider<CreateFreePostStorageManager> storageManagerProvider, Provider<LingvoLiveCreateApiWrapper> apiProvider, Provider<CreateErrorMapper> errorMapperProvider) {
    this.module = module;
    this.storageManagerProvider = storageManagerProvider;
    this.apiProvider = apiProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public CreateFreePostPresenter get() {
    // The three get() calls run left to right before the module method, and if any of them throws,
    // no presenter is built. A null result from the module method becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCreateFreePostPresenter(storageManagerProvider.get(), apiProvider.get(), errorMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only binds the providers together. No dependency is created until get() is called.
   */
  public static Factory<CreateFreePostPresenter> create(CreateFreePostModule module, Provider<CreateFreePostStorageManager> storageManagerProvider, Provider<LingvoLiveCreateApiWrapper> apiProvider, Provider<CreateErrorMapper> errorMapperProvider) {
    return new CreateFreePostModule_ProvideCreateFreePostPresenterFactory(module, storageManagerProvider, apiProvider, errorMapperProvider);
  }
}
