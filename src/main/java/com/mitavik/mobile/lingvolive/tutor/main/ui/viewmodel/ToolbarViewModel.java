/*
 * Holds the toolbar state: the language directions to list and the currently chosen one, which may
 * be null.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel;

import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;

import java.util.Collections;
import java.util.List;

public class ToolbarViewModel {
    /**
     * Starts as an immutable empty list, so readers never get null before the setter runs; the
     * setter stores the given reference as it is, with no copy and no null check.
     */
    private List<TutorLangDirection> langDirections = Collections.emptyList();
    @Nullable
    private TutorLangDirection currentDirection;

    public List<TutorLangDirection> getLangDirections() {
        return langDirections;
    }

    public void setLangDirections(List<TutorLangDirection> langDirections) {
        this.langDirections = langDirections;
    }

    @Nullable
    public TutorLangDirection getCurrentDirection() {
        return currentDirection;
    }

    public void setCurrentDirection(@Nullable TutorLangDirection currentDirection) {
        this.currentDirection = currentDirection;
    }
}
