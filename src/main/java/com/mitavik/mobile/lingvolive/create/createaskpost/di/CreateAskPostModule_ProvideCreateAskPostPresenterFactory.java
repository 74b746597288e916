/*
 * Factory for the named presenter binding: get draws a mapper, language data, an API wrapper and
 * an error mapper from four providers. It passes them, in that order, to
 * CreateAskPostModule.provideCreateAskPostPresenter. It holds only the module and the providers,
 * so scoping and reuse of the result are up to whoever wraps it.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.di;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.presenter.CreateAskPostPresenter;
import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.create.mapper.CreatePostMapper;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.lang.LangData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAskPostModule_ProvideCreateAskPostPresenterFactory implements Factory<CreateAskPostPresenter> {
  private final CreateAskPostModule module;
  private final Provider<CreatePostMapper> mapperProvider;
  private final Provider<LangData> langDataProvider;
  private final Provider<LingvoLiveCreateApiWrapper> apiProvider;
  private final Provider<CreateErrorMapper> errorMapperProvider;

  public CreateAskPostModule_ProvideCreateAskPostPresenterFactory(CreateAskPostModule module,
      Provider<CreatePostMapper> mapperProvider, Provider<LangData> langDataProvider,
      Provider<LingvoLiveCreateApiWrapper> apiProvider, Provider<CreateErrorMapper> errorMapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.langDataProvider = langDataProvider;
    this.apiProvider = apiProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * All four providers are queried on every call, and a null presenter from the module throws
   * NullPointerException with the message shown.
   */
  @Override
  public CreateAskPostPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideCreateAskPostPresenter(
            mapperProvider.get(), langDataProvider.get(), apiProvider.get(), errorMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper taking the same arguments, in the same order, as the constructor.
   */
  public static Factory<CreateAskPostPresenter> create(CreateAskPostModule module,
      Provider<CreatePostMapper> mapperProvider, Provider<LangData> langDataProvider,
      Provider<LingvoLiveCreateApiWrapper> apiProvider, Provider<CreateErrorMapper> errorMapperProvider) {  
    return new CreateAskPostModule_ProvideCreateAskPostPresenterFactory(module, mapperProvider, langDataProvider, apiProvider, errorMapperProvider);
  }
}
