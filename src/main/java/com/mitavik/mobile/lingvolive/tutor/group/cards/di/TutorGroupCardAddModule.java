/*
 * Supplies the objects for adding cards to one group, each tied to the group id given to the
 * constructor. Cards are listed through GetCardsNotFromGroup and attached through AddCardsToGroup.
 * The real presenter is bound under the name "presenter". The unnamed presenter binding wraps it
 * in TutorGroupCardAddCommunicationBus, so anyone asking for the plain type gets the bus. Every
 * binding is @PerFragment.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.di;

import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.TutorCardListMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddCardsToGroup;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.group.cards.interactor.GetCardsNotFromGroup;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter.TutorGroupCardAddPresenter;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter.TutorGroupCardAddPresenterImpl;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view_state.TutorGroupCardAddCommunicationBus;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class TutorGroupCardAddModule {
    /**
     * The use case and the add action both receive this id, so they refer to the same group. It is
     * stored without a null check.
     */
    private String mGroupId;

    public TutorGroupCardAddModule(String groupId) {
        mGroupId = groupId;
    }

    @Provides
    @PerFragment
    public GetCardsUseCase provideGetCardsUseCase(TutorLangDirections tutorLangDirections) {
        return new GetCardsNotFromGroup(mGroupId, tutorLangDirections);
    }

    @Provides
    @PerFragment
    public TutorCardListMapper provideTutorCardListMapper() {
        return new TutorCardListMapper();
    }

    @Provides
    @PerFragment
    public AddCardsToGroup provideAddCardsToGroup() {
        return new AddCardsToGroup(mGroupId);
    }

    @Provides
    @PerFragment
    @Named("presenter")
    public TutorGroupCardAddPresenter getPresenter(GetCardsUseCase getCardsUseCase, AddCardsToGroup addCardsToGroup,
                                                   TutorCardListMapper tutorCardListMapper, RealmChangeManager realmChangeManager) {
        return new TutorGroupCardAddPresenterImpl(getCardsUseCase, addCardsToGroup, tutorCardListMapper, realmChangeManager);
    }

    @Provides
    @PerFragment
    public TutorGroupCardAddPresenter getCommunicationBus(@Named("presenter") TutorGroupCardAddPresenter presenter) {
        return new TutorGroupCardAddCommunicationBus(presenter);
    }
}
