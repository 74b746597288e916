/*
 * Builds the named presenter by pulling a GetCardById and a card-count use case from the two
 * providers and passing them to the module. No caching happens here; a single shared presenter
 * comes only from the caller wrapping this factory, as the component does with DoubleCheck.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.di;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.model.GetNumberOfCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.presenter.LessonFinishedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LessonFinishedModule_ProvidePresenterFactory implements Factory<LessonFinishedPresenter> {
  private final LessonFinishedModule module;
  private final Provider<GetCardById> getCardProvider;
  private final Provider<GetNumberOfCardsUseCase> getNumberOfCardsProvider;
  
  public LessonFinishedModule_ProvidePresenterFactory(LessonFinishedModule module, Provider<GetCardById> getCardProvider, Provider<GetNumberOfCardsUseCase> getNumberOfCardsProvider) {
    this.module = module;
    this.getCardProvider = getCardProvider;
    this.getNumberOfCardsProvider = getNumberOfCardsProvider;
  }
  
  @Override
  public LessonFinishedPresenter get() {
    // Both providers are read on every call, card lookup first. With unscoped providers, each
    // presenter therefore gets its own fresh pair of use cases, and a null presenter throws
    // NullPointerException.
    LessonFinishedPresenter provided = module.providePresenter(getCardProvider.get(), getNumberOfCardsProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<LessonFinishedPresenter> create(LessonFinishedModule module, Provider<GetCardById> getCardProvider, Provider<GetNumberOfCardsUseCase> getNumberOfCardsProvider) {
    return new LessonFinishedModule_ProvidePresenterFactory(module, getCardProvider, getNumberOfCardsProvider);
  }
}
