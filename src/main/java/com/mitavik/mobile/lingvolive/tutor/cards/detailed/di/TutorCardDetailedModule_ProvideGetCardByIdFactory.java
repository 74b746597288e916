/*
 * Adapts the module's get-card-by-id method to a Provider. Each get calls it again, and a null
 * result throws NullPointerException.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.di;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorCardDetailedModule_ProvideGetCardByIdFactory
    implements Factory<GetCardByIdUseCase> {
  private final TutorCardDetailedModule module;

  public TutorCardDetailedModule_ProvideGetCardByIdFactory(TutorCardDetailedModule module) {
    this.module = module;
  }

  @Override
  public GetCardByIdUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetCardById(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component. It keeps the module passed to the builder, so that
   * module is the one consulted on each get.
   */
  public static Factory<GetCardByIdUseCase> create(TutorCardDetailedModule module) {
    return new TutorCardDetailedModule_ProvideGetCardByIdFactory(module);
  }
}
