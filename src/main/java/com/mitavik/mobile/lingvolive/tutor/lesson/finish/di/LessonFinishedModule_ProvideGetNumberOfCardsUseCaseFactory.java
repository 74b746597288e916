/*
 * Supplies the card-count use case by calling the module on every get. Each call runs the
 * argument-type selection again and yields a new group or direction use case, and a null result
 * throws NullPointerException with the message below.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.di;

import com.mitavik.mobile.lingvolive.tutor.lesson.finish.model.GetNumberOfCardsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonFinishedModule_ProvideGetNumberOfCardsUseCaseFactory implements Factory<GetNumberOfCardsUseCase> {
  private final LessonFinishedModule module;
  
  public LessonFinishedModule_ProvideGetNumberOfCardsUseCaseFactory(LessonFinishedModule module) {
    this.module = module;
  }
  
  @Override
  public GetNumberOfCardsUseCase get() {
    GetNumberOfCardsUseCase provided = module.provideGetNumberOfCardsUseCase();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<GetNumberOfCardsUseCase> create(LessonFinishedModule module) {
    return new LessonFinishedModule_ProvideGetNumberOfCardsUseCaseFactory(module);
  }
}
