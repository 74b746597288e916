/*
 * Supplies the detailed-card presenter in two layers. An inner presenter, built from the two use
 * cases and a RealmChangeManager, is tagged with the name presenter. An unnamed presenter wraps
 * that inner one in a communication bus. The @Named qualifier keeps the two bindings of the same
 * type apart, and the unnamed one is what the component hands out.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.di;

import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.SetLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.SetLearningStatusUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter.TutorCardDetailedPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter.TutorCardDetailedPresenterImpl;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.view_state.TutorCardDetailedCommunicationBus;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class TutorCardDetailedModule {

    /**
     * Unscoped, so each request gets a new SetLearningStatus.
     */
    @Provides
    SetLearningStatusUseCase provideSetLearningStatus() {
        return new SetLearningStatus();
    }

    /**
     * Unscoped as well: each request builds a new GetCardById.
     */
    @Provides
    GetCardByIdUseCase provideGetCardById() {
        return new GetCardById();
    }

    /**
     * Scoped to the fragment component, so the inner presenter is created once per component.
     */
    @PerFragment
    @Provides
    @Named("presenter")
    TutorCardDetailedPresenter provideTutorCardDetailedPresenterImpl(GetCardByIdUseCase getCardById,
                                                                     SetLearningStatusUseCase setLearningStatus,
                                                                     RealmChangeManager realmChangeManager) {
        return new TutorCardDetailedPresenterImpl(getCardById, setLearningStatus, realmChangeManager);
    }

    /**
     * Also scoped. The qualifier on the parameter is what stops this method from depending on its
     * own unnamed return type.
     */
    @PerFragment
    @Provides
    TutorCardDetailedPresenter provideTutorCardDetailedCommunicationBus(@Named("presenter") TutorCardDetailedPresenter presenter) {
        return new TutorCardDetailedCommunicationBus(presenter);
    }

}
