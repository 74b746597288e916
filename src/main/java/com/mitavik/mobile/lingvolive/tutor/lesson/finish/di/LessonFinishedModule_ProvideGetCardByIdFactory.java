/*
 * Supplies GetCardById through LessonFinishedModule and keeps no state beside the module, so each
 * get returns whatever provideGetCardById builds. A null result throws NullPointerException.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.di;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonFinishedModule_ProvideGetCardByIdFactory implements Factory<GetCardById> {
  private final LessonFinishedModule module;
  
  public LessonFinishedModule_ProvideGetCardByIdFactory(LessonFinishedModule module) {
    this.module = module;
  }
  
  @Override
  public GetCardById get() {
    GetCardById provided = module.provideGetCardById();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<GetCardById> create(LessonFinishedModule module) {
    return new LessonFinishedModule_ProvideGetCardByIdFactory(module);
  }
}
