/*
 * A Dagger factory that builds the presenter. On each get it pulls a GetCardsUseCase, an
 * AddCardsToGroup, a TutorCardListMapper and a RealmChangeManager from their providers and hands
 * them to TutorGroupCardAddModule.getPresenter. The factory caches nothing itself: every get calls
 * the module, which builds a new TutorGroupCardAddPresenterImpl. The component wraps this factory
 * in DoubleCheck so that only one presenter is made.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.di;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.TutorCardListMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddCardsToGroup;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter.TutorGroupCardAddPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorGroupCardAddModule_GetPresenterFactory
    implements Factory<TutorGroupCardAddPresenter> {
  private final TutorGroupCardAddModule module;

  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  private final Provider<AddCardsToGroup> addCardsToGroupProvider;

  private final Provider<TutorCardListMapper> mapperProvider;

  private final Provider<RealmChangeManager> realmChangeManagerProvider;

  /**
   * The providers are only stored here and are not read until get, so they may themselves be lazy.
   */
  public TutorGroupCardAddModule_GetPresenterFactory(
      TutorGroupCardAddModule module,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<AddCardsToGroup> addCardsToGroupProvider,
      Provider<TutorCardListMapper> mapperProvider,
      Provider<RealmChangeManager> realmChangeManagerProvider) {
    this.module = module;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.addCardsToGroupProvider = addCardsToGroupProvider;
    this.mapperProvider = mapperProvider;
    this.realmChangeManagerProvider = realmChangeManagerProvider;
  }

  @Override
  public TutorGroupCardAddPresenter get() {
    // Arguments are read in parameter order, so the use case is resolved first, and with it the
    // TutorLangDirections from Graph. A null presenter from the module throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getPresenter(
            getCardsUseCaseProvider.get(),
            addCardsToGroupProvider.get(),
            mapperProvider.get(),
            realmChangeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorGroupCardAddPresenter> create(
      TutorGroupCardAddModule module,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<AddCardsToGroup> addCardsToGroupProvider,
      Provider<TutorCardListMapper> mapperProvider,
      Provider<RealmChangeManager> realmChangeManagerProvider) {
    return new TutorGroupCardAddModule_GetPresenterFactory(
        module,
        getCardsUseCaseProvider,
        addCardsToGroupProvider,
        mapperProvider,
        realmChangeManagerProvider);
  }
}
