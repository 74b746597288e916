/*
 * Dagger factory that asks LessonModule for the not-learned cards use case on each get and throws
 * a NullPointerException if the module returns null.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.di;

import com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor.GetNotLearningCardsForLessonUseCase;

import dagger.internal.Factory;

public final class LessonModule_ProvideNotLearningCardsFactory
    implements Factory<GetNotLearningCardsForLessonUseCase> {
  private final LessonModule module;

  public LessonModule_ProvideNotLearningCardsFactory(LessonModule module) {
    this.module = module;
  }

  @Override
  public GetNotLearningCardsForLessonUseCase get() {
    // Each call reruns the module's choice based on its arguments and makes a new use case object.
    GetNotLearningCardsForLessonUseCase provided = module.provideNotLearningCards();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetNotLearningCardsForLessonUseCase> create(
      LessonModule module) {
    return new LessonModule_ProvideNotLearningCardsFactory(module);
  }
}
