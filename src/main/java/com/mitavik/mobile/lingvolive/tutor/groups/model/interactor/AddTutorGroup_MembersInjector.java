/*
 * Dagger members injector for AddTutorGroup that fills its tutorLangDirections field from a
 * provider. It can assign the field directly because the field is protected and this class is in
 * the same package.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.interactor;

import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTutorGroup_MembersInjector implements MembersInjector<AddTutorGroup> {
  private final Provider<TutorLangDirections> tutorLangDirectionsProvider;

  public AddTutorGroup_MembersInjector(Provider<TutorLangDirections> tutorLangDirectionsProvider) {
    this.tutorLangDirectionsProvider = tutorLangDirectionsProvider;
  }

  public static MembersInjector<AddTutorGroup> create(Provider<TutorLangDirections> tutorLangDirectionsProvider) {
    return new AddTutorGroup_MembersInjector(tutorLangDirectionsProvider);
  }

  @Override
  public void injectMembers(AddTutorGroup instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so each AddTutorGroup gets whatever instance the
    // provider's scope yields.
    instance.tutorLangDirections = tutorLangDirectionsProvider.get();
  }
}
