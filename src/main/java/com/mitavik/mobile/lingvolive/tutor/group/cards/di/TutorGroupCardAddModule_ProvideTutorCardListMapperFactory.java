/*
 * A Dagger factory that returns TutorGroupCardAddModule.provideTutorCardListMapper. That method
 * needs no inputs and builds a new TutorCardListMapper.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.di;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.TutorCardListMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorGroupCardAddModule_ProvideTutorCardListMapperFactory
    implements Factory<TutorCardListMapper> {
  private final TutorGroupCardAddModule module;

  public TutorGroupCardAddModule_ProvideTutorCardListMapperFactory(
      TutorGroupCardAddModule module) {
    this.module = module;
  }

  @Override
  public TutorCardListMapper get() {
    // Each call yields a new mapper. One shared instance per component comes only from the
    // DoubleCheck wrapper.
    return Preconditions.checkNotNull(
        module.provideTutorCardListMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorCardListMapper> create(TutorGroupCardAddModule module) {
    return new TutorGroupCardAddModule_ProvideTutorCardListMapperFactory(module);
  }
}
