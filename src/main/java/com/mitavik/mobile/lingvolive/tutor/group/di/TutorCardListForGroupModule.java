/*
 * Supplies the objects for one group's card list screen. The groupId and learning status given to
 * the constructor decide which cards GetLazyGroupCards loads. Two presenter bindings are layered:
 * the real presenter is qualified as "presenter", and the unqualified binding wraps it in a
 * TutorCardListForGroupCommunicationBus. Both are scoped per fragment.
 */
package com.mitavik.mobile.lingvolive.tutor.group.di;

import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetLazyGroupCards;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupPresenter;
import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupPresenterImpl;
import com.mitavik.mobile.lingvolive.tutor.group.view_state.TutorCardListForGroupCommunicationBus;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class TutorCardListForGroupModule {
    /**
     * Fixed at construction and shared by every GetLazyGroupCards this module creates.
     */
    private final String groupId;

    private final TutorCardLearningStatus learningStatus;

    public TutorCardListForGroupModule(String groupId, TutorCardLearningStatus learningStatus) {
        this.groupId = groupId;
        this.learningStatus = learningStatus;
    }

    /**
     * Unscoped, so each request gets a new RemoveTutorCard built on the shared PostBus.
     */
    @Provides
    RemoveTutorCard provideRemoveTutorCard(PostBus postBus) {
        return new RemoveTutorCard(postBus);
    }

    @Provides
    GetLazyGroupCards provideGetCards() {
        return new GetLazyGroupCards(groupId, learningStatus);
    }

    @PerFragment
    @Provides
    TutorCardListForGroupPresenter provideCommunicationBus(@Named("presenter") TutorCardListForGroupPresenter presenter) {
        return new TutorCardListForGroupCommunicationBus(presenter);
    }

    /**
     * Scoped, so within one component the bus always wraps the same presenter instance.
     */
    @PerFragment
    @Provides
    @Named("presenter")
    TutorCardListForGroupPresenter providePresenter(GetLazyGroupCards getCards,
                                                    TutorLangDirections tutorLangDirections,
                                                    RemoveTutorCard removeTutorCard,
                                                    Profile profile,
                                                    RealmChangeManager realmChangeManager) {
        return new TutorCardListForGroupPresenterImpl(
                getCards,
                tutorLangDirections,
                removeTutorCard,
                profile,
                realmChangeManager
        );
    }
}
