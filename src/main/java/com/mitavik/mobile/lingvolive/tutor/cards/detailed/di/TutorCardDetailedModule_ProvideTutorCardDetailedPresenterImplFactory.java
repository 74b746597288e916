/*
 * Builds the inner presenter from three providers. Each get pulls the get-card-by-id use case,
 * then the set-learning-status use case, then a RealmChangeManager, and passes them to the module
 * method in that order. A null presenter throws NullPointerException with the given message. The
 * factory holds no result and would create a new presenter per call; single creation comes from
 * the component's DoubleCheck wrapping.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.di;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.SetLearningStatusUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter.TutorCardDetailedPresenter;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorCardDetailedModule_ProvideTutorCardDetailedPresenterImplFactory
    implements Factory<TutorCardDetailedPresenter> {
  private final TutorCardDetailedModule module;

  private final Provider<GetCardByIdUseCase> getCardByIdProvider;

  private final Provider<SetLearningStatusUseCase> setLearningStatusProvider;

  private final Provider<RealmChangeManager> realmChangeManagerProvider;

  public TutorCardDetailedModule_ProvideTutorCardDetailedPresenterImplFactory(
      TutorCardDetailedModule module,
      Provider<GetCardByIdUseCase> getCardByIdProvider,
      Provider<SetLearningStatusUseCase> setLearningStatusProvider,
      Provider<RealmChangeManager> realmChangeManagerProvider) {
    this.module = module;
    this.getCardByIdProvider = getCardByIdProvider;
    this.setLearningStatusProvider = setLearningStatusProvider;
    this.realmChangeManagerProvider = realmChangeManagerProvider;
  }

  @Override
  public TutorCardDetailedPresenter get() {
    // Java evaluates the arguments left to right, so both use cases are already created by the
    // time a failing RealmChangeManager lookup throws.
    return Preconditions.checkNotNull(
        module.provideTutorCardDetailedPresenterImpl(
            getCardByIdProvider.get(),
            setLearningStatusProvider.get(),
            realmChangeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Provider order here must match the constructor's parameter order, since all three share no
   * type that would catch a swap between the use cases.
   */
  public static Factory<TutorCardDetailedPresenter>
      create(
          TutorCardDetailedModule module,
          Provider<GetCardByIdUseCase> getCardByIdProvider,
          Provider<SetLearningStatusUseCase> setLearningStatusProvider,
          Provider<RealmChangeManager> realmChangeManagerProvider) {
    return new TutorCardDetailedModule_ProvideTutorCardDetailedPresenterImplFactory(
        module, getCardByIdProvider, setLearningStatusProvider, realmChangeManagerProvider);
  }
}
