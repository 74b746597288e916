/*
 * Bulk-creates tutor groups for testing in the current language direction, naming each one from
 * the run's time stamp and its index.
 */
package com.mitavik.mobile.lingvolive.debug.interactor;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.mapper.PositionToColorMapper;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.AddTutorGroup;

/**
 * Adds generated groups in the current language direction through AddTutorGroup, colouring them as
 * the group list does by position. Blocks until all are stored.
 */
public class DebugAddTutorGroups {

    public void add(int count) {
        TutorLangDirection direction = LingvoLiveApplication.app().getGraph().tutorLangDirections().getCurrent();
        long stamp = System.currentTimeMillis();
        AddTutorGroup addTutorGroup = new AddTutorGroup();
        for (int i = 0; i < count; i++) {
            // The index also picks the colour, so group i gets the colour the list uses for
            // position i. firstOrDefault(null) lets an add that emits nothing finish without an
            // error.
            addTutorGroup.add("debug " + stamp + " " + i, PositionToColorMapper.map(i),
                    direction.getLangFrom(), direction.getLangTo())
                    .toBlocking()
                    .firstOrDefault(null);
        }
    }
}
