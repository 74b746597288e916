/*
 * Adapts CardsPagerModule.provideCardsPagerPresenter to Dagger's Provider interface. Each get()
 * pulls a value from each of the four dependency providers, passes them to the module method and
 * rejects a null result. It does no caching itself; DaggerCardsPagerComponent wraps it in
 * DoubleCheck, so the presenter is built once per component.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.di;

import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter.CardsPagerPresenter;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardsPagerModule_ProvideCardsPagerPresenterFactory implements Factory<CardsPagerPresenter> {
  private final CardsPagerModule module;

  private final Provider<GetCardsUseCase> getCardsProvider;

  private final Provider<RemoveTutorCard> removeTutorCardProvider;

  private final Provider<TutorLangDirections> directionsProvider;

  private final Provider<RealmChangeManager> managerProvider;

  /**
   * Stores providers rather than values, so dependencies are resolved only when get() runs, not
   * when the component is initialised.
   */
  public CardsPagerModule_ProvideCardsPagerPresenterFactory(CardsPagerModule module,
      Provider<GetCardsUseCase> getCardsProvider,
      Provider<RemoveTutorCard> removeTutorCardProvider,
      Provider<TutorLangDirections> directionsProvider,
      Provider<RealmChangeManager> managerProvider) {
    this.module = module;
    this.getCardsProvider = getCardsProvider;
    this.removeTutorCardProvider = removeTutorCardProvider;
    this.directionsProvider = directionsProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public CardsPagerPresenter get() {
    // Providers are called in parameter order. A null presenter from the module raises
    // NullPointerException with the message below instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideCardsPagerPresenter(
            getCardsProvider.get(),
            removeTutorCardProvider.get(),
            directionsProvider.get(),
            managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component's initialize; it does the same as the constructor.
   */
  public static Factory<CardsPagerPresenter> create(CardsPagerModule module,
      Provider<GetCardsUseCase> getCardsProvider,
      Provider<RemoveTutorCard> removeTutorCardProvider,
      Provider<TutorLangDirections> directionsProvider,
      Provider<RealmChangeManager> managerProvider) {
    return new CardsPagerModule_ProvideCardsPagerPresenterFactory(module, getCardsProvider, removeTutorCardProvider, directionsProvider, managerProvider);
  }
}
