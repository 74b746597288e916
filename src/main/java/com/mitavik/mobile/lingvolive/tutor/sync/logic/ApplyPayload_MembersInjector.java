/*
 * Sets the tutorLangDirections field of an ApplyPayload from a Provider of TutorLangDirections
 * that it holds since construction.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.logic;

import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyPayload_MembersInjector implements MembersInjector<ApplyPayload> {

  private final Provider<TutorLangDirections> tutorLangDirectionsProvider;

  public ApplyPayload_MembersInjector(Provider<TutorLangDirections> tutorLangDirectionsProvider) {
    this.tutorLangDirectionsProvider = tutorLangDirectionsProvider;
  }

  public static MembersInjector<ApplyPayload> create(
      Provider<TutorLangDirections> tutorLangDirectionsProvider) {
    return new ApplyPayload_MembersInjector(tutorLangDirectionsProvider);
  }

  @Override
  public void injectMembers(ApplyPayload instance) {
    // A null target is rejected with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the field is protected and both classes share a package.
    instance.tutorLangDirections = tutorLangDirectionsProvider.get();
  }
}
