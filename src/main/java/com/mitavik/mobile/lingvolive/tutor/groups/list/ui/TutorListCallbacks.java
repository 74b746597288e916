/*
 * Queries a tutor list host answers about shown data, cards to learn, edit mode, card count and
 * its action mode callback.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui;

import android.support.v7.view.ActionMode;

public interface TutorListCallbacks {

    boolean isDataShown();

    boolean hasCardsToLearn();

    boolean isInEditMode();

    ActionMode.Callback getActionModeCallback();

    int getCardsCount();
}
