/*
 * Builds the inner presenter qualified as "presenter". It stores one provider per constructor
 * input, and on each get it pulls a value from each provider and passes them to
 * module.providePresenter. It keeps no instance, so every get creates a new presenter and new
 * unscoped inputs. The component wraps it in DoubleCheck, which limits construction to once per
 * component. The static create method is how the component obtains it.
 */
package com.mitavik.mobile.lingvolive.tutor.group.di;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetLazyGroupCards;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupPresenter;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorCardListForGroupModule_ProvidePresenterFactory implements Factory<TutorCardListForGroupPresenter> {
  private final TutorCardListForGroupModule module;

  /**
   * Unscoped module factory, so it yields a new GetLazyGroupCards for each presenter built.
   */
  private final Provider<GetLazyGroupCards> getCardsProvider;

  /**
   * Backed by Graph in the component; a null from Graph throws before the presenter is built.
   */
  private final Provider<TutorLangDirections> tutorLangDirectionsProvider;

  /**
   * Unscoped module factory, which itself asks for a PostBus on every call.
   */
  private final Provider<RemoveTutorCard> removeTutorCardProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<RealmChangeManager> realmChangeManagerProvider;

  public TutorCardListForGroupModule_ProvidePresenterFactory(
      TutorCardListForGroupModule module,
      Provider<GetLazyGroupCards> getCardsProvider,
      Provider<TutorLangDirections> tutorLangDirectionsProvider,
      Provider<RemoveTutorCard> removeTutorCardProvider,
      Provider<Profile> profileProvider,
      Provider<RealmChangeManager> realmChangeManagerProvider) {
    this.module = module;
    this.getCardsProvider = getCardsProvider;
    this.tutorLangDirectionsProvider = tutorLangDirectionsProvider;
    this.removeTutorCardProvider = removeTutorCardProvider;
    this.profileProvider = profileProvider;
    this.realmChangeManagerProvider = realmChangeManagerProvider;
  }

  @Override
  public TutorCardListForGroupPresenter get() {
    // The arguments follow providePresenter's parameter order and are requested left to right. For
    // example, the GetLazyGroupCards factory runs before TutorLangDirections is fetched, and a
    // failing provider stops construction before the later ones are asked. A null presenter throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(
            getCardsProvider.get(),
            tutorLangDirectionsProvider.get(),
            removeTutorCardProvider.get(),
            profileProvider.get(),
            realmChangeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorCardListForGroupPresenter> create(
      TutorCardListForGroupModule module,
      Provider<GetLazyGroupCards> getCardsProvider,
      Provider<TutorLangDirections> tutorLangDirectionsProvider,
      Provider<RemoveTutorCard> removeTutorCardProvider,
      Provider<Profile> profileProvider,
      Provider<RealmChangeManager> realmChangeManagerProvider) {
    return new TutorCardListForGroupModule_ProvidePresenterFactory(
        module,
        getCardsProvider,
        tutorLangDirectionsProvider,
        removeTutorCardProvider,
        profileProvider,
        realmChangeManagerProvider);
  }
}
