/*
 * Tells Dagger how to build the group list presenter: a plain presenter is created from its five
 * dependencies under the name "presenter". It is then wrapped in a TutorGroupListCommunicationBus,
 * which becomes the unnamed TutorGroupListPresenter that the component exposes.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.di;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter.TutorGroupListPresenter;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter.TutorGroupListPresenterImpl;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.view_state.TutorGroupListCommunicationBus;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.RemoveTutorGroup;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class TutorGroupListModule {

    /**
     * Unscoped, so every request returns a new instance.
     */
    @Provides
    RemoveTutorGroup provideRemoveTutorGroup() {
        return new RemoveTutorGroup();
    }

    @PerFragment
    @Provides
    @Named("presenter")
    TutorGroupListPresenter providePresenter(RemoveTutorGroup removeTutorGroup, TutorLangDirections tutorLangDirections, LangDirectionsTracker langDirectionsTracker, Profile profile, RealmChangeManager realmChangeManager) {
        return new TutorGroupListPresenterImpl(removeTutorGroup, tutorLangDirections, langDirectionsTracker, profile, realmChangeManager);
    }

    @PerFragment
    @Provides
    TutorGroupListPresenter provideCommunicationBus(@Named("presenter") TutorGroupListPresenter presenter) {
        return new TutorGroupListCommunicationBus(presenter);
    }
}
