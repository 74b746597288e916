/*
 * Dagger factory that calls LessonModule.provideGetCardById on each get and throws a
 * NullPointerException if the module returns null.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.di;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;

import dagger.internal.Factory;

public final class LessonModule_ProvideGetCardByIdFactory
    implements Factory<GetCardByIdUseCase> {
  private final LessonModule module;

  public LessonModule_ProvideGetCardByIdFactory(LessonModule module) {
    this.module = module;
  }

  @Override
  public GetCardByIdUseCase get() {
    // Not cached here, so each call makes a new GetCardById.
    GetCardByIdUseCase provided = module.provideGetCardById();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetCardByIdUseCase> create(LessonModule module) {
    return new LessonModule_ProvideGetCardByIdFactory(module);
  }
}
