/*
 * Supplies the cards pager's dependencies to Dagger and chooses how cards are loaded from the
 * arguments passed in at construction. The private factory picks the card source. That source, the
 * card remover, the language directions and the change manager go into one
 * CardsPagerPresenterImpl, which is then wrapped in CardsPagerCommunicationBus. Both bindings
 * share the CardsPagerPresenter type, so the @Named qualifier keeps the inner presenter apart from
 * the wrapper that unqualified requests receive.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.di;

import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsForCurrentLangDirection;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsFromTutorGroupByLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerArguments;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.GroupCardsPagerArguments;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.bus.CardsPagerCommunicationBus;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter.CardsPagerPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter.CardsPagerPresenterImpl;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class CardsPagerModule {

    /**
     * Fixed at construction and read on each provideGetCards call to decide which card source is
     * built.
     */
    private CardsPagerArguments args;

    public CardsPagerModule(CardsPagerArguments args) {
        this.args = args;
    }

    @Provides
    GetCardsUseCase provideGetCards(TutorLangDirections tutorLangDirections) {
        return GetCardsFactory.get(args, tutorLangDirections);
    }

    @Provides
    RemoveTutorCard provideRemoveTutorCards(PostBus postBus) {
        return new RemoveTutorCard(postBus);
    }

    private static class GetCardsFactory {
        public static GetCardsUseCase get(CardsPagerArguments args, TutorLangDirections tutorLangDirections) {
            // Group arguments select the cards of one tutor group, filtered by learning status.
            // Any other CardsPagerArguments, including null because instanceof is false for null,
            // fall back to the cards of the current language direction.
            if (args instanceof GroupCardsPagerArguments) {
                GroupCardsPagerArguments groupArguments = (GroupCardsPagerArguments) args;
                return new GetCardsFromTutorGroupByLearningStatus(groupArguments.getGroupId(), groupArguments.getLearningStatus());
            } else {
                return new GetCardsForCurrentLangDirection(tutorLangDirections);
            }
        }
    }

    /**
     * Unqualified CardsPagerPresenter requests resolve to the bus below, not to this object.
     * Without the name, both methods would bind the same unqualified type and clash.
     */
    @PerFragment
    @Named("presenter")
    @Provides
    CardsPagerPresenter provideCardsPagerPresenter(GetCardsUseCase getCards,
                                                   RemoveTutorCard removeTutorCard,
                                                   TutorLangDirections languageDirection,
                                                   RealmChangeManager manager) {
        return new CardsPagerPresenterImpl(getCards, removeTutorCard, languageDirection, manager);
    }

    @PerFragment
    @Provides
    CardsPagerPresenter provideCommunicationBus(@Named("presenter") CardsPagerPresenter presenter) {
        return new CardsPagerCommunicationBus(presenter);
    }
}
