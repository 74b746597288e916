/*
 * Dagger factory for the named raw LessonPresenter. Each get pulls one not-learned cards use case
 * and one card-by-id use case from their providers, passes both to LessonModule.providePresenter,
 * and rejects a null result. The component wraps this factory in DoubleCheck, so in practice it
 * runs once per component.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.di;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor.GetNotLearningCardsForLessonUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.presenter.LessonPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonModule_ProvidePresenterFactory implements Factory<LessonPresenter> {
  private final LessonModule module;

  private final Provider<GetNotLearningCardsForLessonUseCase>
      getNotLearntCardsProvider;

  private final Provider<GetCardByIdUseCase> getCardsProvider;

  public LessonModule_ProvidePresenterFactory(
      LessonModule module,
      Provider<GetNotLearningCardsForLessonUseCase> getNotLearntCardsProvider,
      Provider<GetCardByIdUseCase> getCardsProvider) {
    this.module = module;
    this.getNotLearntCardsProvider = getNotLearntCardsProvider;
    this.getCardsProvider = getCardsProvider;
  }

  @Override
  public LessonPresenter get() {
    LessonPresenter provided =
        module.providePresenter(getNotLearntCardsProvider.get(), getCardsProvider.get());
    if (provided == null) {
      // The module's @NonNull and provider contract is enforced here: a null presenter becomes a
      // NullPointerException with this message.
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LessonPresenter> create(
      LessonModule module,
      Provider<GetNotLearningCardsForLessonUseCase> getNotLearntCardsProvider,
      Provider<GetCardByIdUseCase> getCardsProvider) {
    return new LessonModule_ProvidePresenterFactory(
        module, getNotLearntCardsProvider, getCardsProvider);
  }
}
