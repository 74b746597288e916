/*
 * Supplies RemoveTutorGroup by calling the module's provider method on every get(), with no
 * caching.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.di;

import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.RemoveTutorGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorGroupListModule_ProvideRemoveTutorGroupFactory implements Factory<RemoveTutorGroup> {
  private final TutorGroupListModule module;

  public TutorGroupListModule_ProvideRemoveTutorGroupFactory(TutorGroupListModule module) {  
    this.module = module;
  }

  @Override
  public RemoveTutorGroup get() {  
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(
        module.provideRemoveTutorGroup(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveTutorGroup> create(TutorGroupListModule module) {  
    return new TutorGroupListModule_ProvideRemoveTutorGroupFactory(module);
  }
}
