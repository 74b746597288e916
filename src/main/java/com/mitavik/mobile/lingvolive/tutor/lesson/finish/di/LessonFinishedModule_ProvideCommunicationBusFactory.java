/*
 * Produces the unqualified presenter binding by asking the module to wrap, in a communication bus,
 * the presenter obtained from the given provider. Each get requests the inner presenter again, so
 * sharing one presenter depends on that provider being scoped. A null result throws
 * NullPointerException.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.di;

import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.presenter.LessonFinishedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LessonFinishedModule_ProvideCommunicationBusFactory implements Factory<LessonFinishedPresenter> {
  private final LessonFinishedModule module;
  private final Provider<LessonFinishedPresenter> presenterProvider;
  
  public LessonFinishedModule_ProvideCommunicationBusFactory(LessonFinishedModule module, Provider<LessonFinishedPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }
  
  @Override
  public LessonFinishedPresenter get() {
    LessonFinishedPresenter provided = module.provideCommunicationBus(presenterProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<LessonFinishedPresenter> create(LessonFinishedModule module, Provider<LessonFinishedPresenter> presenterProvider) {
    return new LessonFinishedModule_ProvideCommunicationBusFactory(module, presenterProvider);
  }
}
