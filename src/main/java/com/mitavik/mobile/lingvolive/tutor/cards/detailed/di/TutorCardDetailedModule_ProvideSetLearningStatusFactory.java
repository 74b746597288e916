/*
 * Adapts the module's set-learning-status method to a Provider, calling it anew on each get and
 * throwing NullPointerException if it returns null.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.di;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.SetLearningStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorCardDetailedModule_ProvideSetLearningStatusFactory
    implements Factory<SetLearningStatusUseCase> {
  private final TutorCardDetailedModule module;

  public TutorCardDetailedModule_ProvideSetLearningStatusFactory(TutorCardDetailedModule module) {
    this.module = module;
  }

  @Override
  public SetLearningStatusUseCase get() {
    return Preconditions.checkNotNull(
        module.provideSetLearningStatus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps no instance, so every get yields a fresh use case; the component doesn't wrap this
   * factory in DoubleCheck.
   */
  public static Factory<SetLearningStatusUseCase> create(TutorCardDetailedModule module) {
    return new TutorCardDetailedModule_ProvideSetLearningStatusFactory(module);
  }
}
