/*
 * Supplies the tutor card list screen's objects. The communication bus wraps the real presenter,
 * which is requested through the "presenter" name so that the two TutorCardListPresenter bindings
 * stay distinct. The presenter, the bus and the words dashboard presenter are fragment-scoped,
 * while the remaining provide methods return a new object on each call.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.presenter.TutorCardListPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.presenter.TutorCardListPresenterImpl;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.view_state.TutorCardListCommunicationBus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsForCurrentLangDirection;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard.WordDashboardPresenterImpl;
import com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard.WordsDashboardPresenter;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class TutorCardListModule {

    @Provides
    GetCardsUseCase provideGetCards(TutorLangDirections tutorLangDirections) {
        return new GetCardsForCurrentLangDirection(tutorLangDirections);
    }


    @Provides
    RemoveTutorCard provideRemoveTutorCards(PostBus postBus) {
        return new RemoveTutorCard(postBus);
    }

    @PerFragment
    @Provides
    TutorCardListPresenter provideCommunicationBus(@Named("presenter") TutorCardListPresenter actualPresenter) {
        return new TutorCardListCommunicationBus(actualPresenter);
    }

    @PerFragment
    @Provides
    WordsDashboardPresenter provideWordDashboardPresenter(TutorLangDirections tutorLangDirections, Context context) {
        return new WordDashboardPresenterImpl(tutorLangDirections, context);
    }

    @PerFragment
    @Provides
    @Named("presenter")
    TutorCardListPresenter providePresenter(TutorLangDirections tutorLangDirections,
                                            RemoveTutorCard removeTutorCards,
                                            LangDirectionsTracker langDirectionsTracker,
                                            Profile profile,
                                            WordsDashboardPresenter wordsDashboardPresenter,
                                            RealmChangeManager realmChangeManager) {
        return new TutorCardListPresenterImpl(
                tutorLangDirections,
                removeTutorCards,
                langDirectionsTracker,
                profile,
                wordsDashboardPresenter,
                realmChangeManager);
    }

}
