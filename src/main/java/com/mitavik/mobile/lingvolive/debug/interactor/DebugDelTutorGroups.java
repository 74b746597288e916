/*
 * Removes a limited number of tutor groups for testing. It loads the group list of the current
 * direction, takes ids from the start of that list and passes them to RemoveTutorGroup.
 */
package com.mitavik.mobile.lingvolive.debug.interactor;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.LazyGetTutorGroupList;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.RemoveTutorGroup;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Deletes up to count groups of the current language direction, newest first, through
 * RemoveTutorGroup. Emits the number of groups deleted.
 */
public class DebugDelTutorGroups {

    public Observable<Integer> del(int count) {
        TutorLangDirection direction = LingvoLiveApplication.app().getGraph().tutorLangDirections().getCurrent();
        return new LazyGetTutorGroupList(direction.getLangFrom(), direction.getLangTo())
                .get()
                .flatMap(groups -> {
                    List<String> ids = new ArrayList<>();
                    for (LazyTutorViewModel group : groups) {
                        // The check comes before adding, so at most count ids are taken; a count
                        // of 0 breaks at once and passes on an empty list.
                        if (ids.size() == count) {
                            break;
                        }
                        ids.add(group.getId());
                    }
                    return new RemoveTutorGroup().removeByIds(ids);
                })
                .map(List::size);
    }
}
