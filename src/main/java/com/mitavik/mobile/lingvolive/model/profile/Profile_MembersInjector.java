/*
 * Dagger members injector for Profile: it fills Profile's tutorLangDirections field from the
 * provider it was built with.
 */
package com.mitavik.mobile.lingvolive.model.profile;

import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Profile_MembersInjector implements MembersInjector<Profile> {
  private final Provider<TutorLangDirections> tutorLangDirectionsProvider;

  public Profile_MembersInjector(Provider<TutorLangDirections> tutorLangDirectionsProvider) {
    this.tutorLangDirectionsProvider = tutorLangDirectionsProvider;
  }

  public static MembersInjector<Profile> create(
      Provider<TutorLangDirections> tutorLangDirectionsProvider) {
    return new Profile_MembersInjector(tutorLangDirectionsProvider);
  }

  @Override
  public void injectMembers(Profile instance) {
    // Rejects a null target before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so whether instances share one value depends on the
    // provider's scope.
    instance.tutorLangDirections = tutorLangDirectionsProvider.get();
  }
}
