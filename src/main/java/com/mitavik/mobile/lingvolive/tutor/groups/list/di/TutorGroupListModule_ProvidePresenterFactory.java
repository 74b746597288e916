/*
 * Builds the named inner presenter. The five dependency providers are stored at construction, and
 * each get() resolves all of them and hands the results to the module's providePresenter. The
 * factory caches nothing itself, so each get() yields a new presenter and a new RemoveTutorGroup.
 * The component wraps it in DoubleCheck, so within one component it runs once and the result is
 * reused.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.di;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter.TutorGroupListPresenter;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.RemoveTutorGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorGroupListModule_ProvidePresenterFactory implements Factory<TutorGroupListPresenter> {
  private final TutorGroupListModule module;

  private final Provider<RemoveTutorGroup> removeTutorGroupProvider;

  private final Provider<TutorLangDirections> tutorLangDirectionsProvider;

  private final Provider<LangDirectionsTracker> langDirectionsTrackerProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<RealmChangeManager> realmChangeManagerProvider;

  /**
   * Holds the providers, not their values, so nothing is fetched until get() runs; a null provider
   * passed here would only fail at that point.
   */
  public TutorGroupListModule_ProvidePresenterFactory(TutorGroupListModule module, Provider<RemoveTutorGroup> removeTutorGroupProvider, Provider<TutorLangDirections> tutorLangDirectionsProvider, Provider<LangDirectionsTracker> langDirectionsTrackerProvider, Provider<Profile> profileProvider, Provider<RealmChangeManager> realmChangeManagerProvider) {  
    this.module = module;
    this.removeTutorGroupProvider = removeTutorGroupProvider;
    this.tutorLangDirectionsProvider = tutorLangDirectionsProvider;
    this.langDirectionsTrackerProvider = langDirectionsTrackerProvider;
    this.profileProvider = profileProvider;
    this.realmChangeManagerProvider = realmChangeManagerProvider;
  }

  @Override
  public TutorGroupListPresenter get() {  
    // Dependencies are fetched in parameter order, so a failing Graph method stops the build
    // before the later ones are asked; a null result from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(removeTutorGroupProvider.get(), tutorLangDirectionsProvider.get(), langDirectionsTrackerProvider.get(), profileProvider.get(), realmChangeManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses instead of the constructor.
   */
  public static Factory<TutorGroupListPresenter> create(TutorGroupListModule module, Provider<RemoveTutorGroup> removeTutorGroupProvider, Provider<TutorLangDirections> tutorLangDirectionsProvider, Provider<LangDirectionsTracker> langDirectionsTrackerProvider, Provider<Profile> profileProvider, Provider<RealmChangeManager> realmChangeManagerProvider) {  
    return new TutorGroupListModule_ProvidePresenterFactory(module, removeTutorGroupProvider, tutorLangDirectionsProvider, langDirectionsTrackerProvider, profileProvider, realmChangeManagerProvider);
  }
}
