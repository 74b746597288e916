/*
 * Dagger factory for the unnamed LessonPresenter binding. Each get asks presenterProvider for the
 * presenter, passes it to LessonModule.provideCommunicationBus, and rejects a null result.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.di;

import com.mitavik.mobile.lingvolive.tutor.lesson.ui.presenter.LessonPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonModule_ProvideCommunicationBusFactory implements Factory<LessonPresenter> {
  private final LessonModule module;

  private final Provider<LessonPresenter> presenterProvider;

  public LessonModule_ProvideCommunicationBusFactory(
      LessonModule module, Provider<LessonPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LessonPresenter get() {
    // presenterProvider is the cached presenter provider, so each bus built here wraps the same
    // presenter instance.
    LessonPresenter provided = module.provideCommunicationBus(presenterProvider.get());
    if (provided == null) {
      // A null from the module method becomes a NullPointerException here instead of reaching the
      // component.
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LessonPresenter> create(
      LessonModule module, Provider<LessonPresenter> presenterProvider) {
    return new LessonModule_ProvideCommunicationBusFactory(module, presenterProvider);
  }
}
