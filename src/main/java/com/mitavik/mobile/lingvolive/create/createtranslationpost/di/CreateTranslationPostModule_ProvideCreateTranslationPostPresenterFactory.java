/*
 * Produces the real screen presenter. get() pulls the mapper, language data, API wrapper and error
 * mapper from four providers. It hands them to the module, which builds a
 * CreateTranslationPostPresenterImpl. That result is the value of the named "presenter" binding,
 * which the bus and the language-change hook reuse.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.di;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.presenter.CreateTranslationPostPresenter;
import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.create.mapper.CreatePostMapper;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.lang.LangData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateTranslationPostModule_ProvideCreateTranslationPostPresenterFactory implements Factory<CreateTranslationPostPresenter> {
  private final CreateTranslationPostModule module;

  /**
   * Each provider is kept unresolved, so building this factory requests no dependency until get()
   * runs.
   */
  private final Provider<CreatePostMapper> mapperProvider;

  private final Provider<LangData> langDataProvider;

  private final Provider<LingvoLiveCreateApiWrapper> apiProvider;

  private final Provider<CreateErrorMapper> errorMapperProvider;

  public CreateTranslationPostModule_ProvideCreateTranslationPostPresenterFactory(CreateTranslationPostModule module, Provider<CreatePostMapper> mapperProvider, Provider<LangData> langDataProvider, Provider<LingvoLiveCreateApiWrapper> apiProvider, Provider<CreateErrorMapper> errorMapperProvider) {  
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.langDataProvider = langDataProvider;
    this.apiProvider = apiProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override 
  public CreateTranslationPostPresenter get() {  
    // Arguments resolve left to right, mapper through error mapper, matching the module method's
    // parameter order; if one provider throws, no presenter is built, and a null from the module
    // raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCreateTranslationPostPresenter(mapperProvider.get(), langDataProvider.get(), apiProvider.get(), errorMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Providers go in the constructor's order; since all four types differ, passing two of them in
   * swapped positions fails to compile.
   */
  public static Factory<CreateTranslationPostPresenter> create(CreateTranslationPostModule module, Provider<CreatePostMapper> mapperProvider, Provider<LangData> langDataProvider, Provider<LingvoLiveCreateApiWrapper> apiProvider, Provider<CreateErrorMapper> errorMapperProvider) {  
    return new CreateTranslationPostModule_ProvideCreateTranslationPostPresenterFactory(module, mapperProvider, langDataProvider, apiProvider, errorMapperProvider);
  }
}
