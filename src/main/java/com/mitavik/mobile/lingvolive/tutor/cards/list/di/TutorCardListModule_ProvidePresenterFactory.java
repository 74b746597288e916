/*
 * Builds the real tutor card list presenter. On each get() it pulls all six dependencies from
 * their providers and passes them to TutorCardListModule.providePresenter. The factory itself
 * caches nothing, so a single instance per component comes only from the DoubleCheck wrapper that
 * the component puts around it. Whether each dependency is fresh or shared depends on its own
 * provider.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.di;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.presenter.TutorCardListPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard.WordsDashboardPresenter;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorCardListModule_ProvidePresenterFactory
    implements Factory<TutorCardListPresenter> {
  private final TutorCardListModule module;

  private final Provider<TutorLangDirections> tutorLangDirectionsProvider;

  private final Provider<RemoveTutorCard> removeTutorCardProvider;

  private final Provider<LangDirectionsTracker> trackerProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<WordsDashboardPresenter> wordsDashboardPresenterProvider;

  private final Provider<RealmChangeManager> realmChangeManagerProvider;

  public TutorCardListModule_ProvidePresenterFactory(
      TutorCardListModule module,
      Provider<TutorLangDirections> tutorLangDirectionsProvider,
      Provider<RemoveTutorCard> removeTutorCardProvider,
      Provider<LangDirectionsTracker> trackerProvider,
      Provider<Profile> profileProvider,
      Provider<WordsDashboardPresenter> wordsDashboardPresenterProvider,
      Provider<RealmChangeManager> realmChangeManagerProvider) {
    this.module = module;
    this.tutorLangDirectionsProvider = tutorLangDirectionsProvider;
    this.removeTutorCardProvider = removeTutorCardProvider;
    this.trackerProvider = trackerProvider;
    this.profileProvider = profileProvider;
    this.wordsDashboardPresenterProvider = wordsDashboardPresenterProvider;
    this.realmChangeManagerProvider = realmChangeManagerProvider;
  }

  @Override
  public TutorCardListPresenter get() {
    // The arguments are fetched in declaration order, so the dashboard presenter is resolved after
    // the profile. A null presenter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(
            tutorLangDirectionsProvider.get(),
            removeTutorCardProvider.get(),
            trackerProvider.get(),
            profileProvider.get(),
            wordsDashboardPresenterProvider.get(),
            realmChangeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the providers in the same order as providePresenter's parameters, and passing two of
   * them in swapped positions fails to compile only when their types differ.
   */
  public static Factory<TutorCardListPresenter> create(
      TutorCardListModule module,
      Provider<TutorLangDirections> tutorLangDirectionsProvider,
      Provider<RemoveTutorCard> removeTutorCardProvider,
      Provider<LangDirectionsTracker> trackerProvider,
      Provider<Profile> profileProvider,
      Provider<WordsDashboardPresenter> wordsDashboardPresenterProvider,
      Provider<RealmChangeManager> realmChangeManagerProvider) {
    return new TutorCardListModule_ProvidePresenterFactory(
        module,
        tutorLangDirectionsProvider,
        removeTutorCardProvider,
        trackerProvider,
        profileProvider,
        wordsDashboardPresenterProvider,
        realmChangeManagerProvider);
  }
}
