/*
 * Callbacks for the screen that hosts the group dialog, fired by
 * TutorGroupListDialogFragmentDelegate when the user confirms a group, cancels, or asks to create
 * a new group for the selected cards.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add_dialog;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;

import java.util.List;

public interface OnTutorGroupListDialogListener {
    /**
     * The group argument is null when no group in the list has the confirmed id.
     */
    void onTutorGroupSelected(TutorGroupViewModel tutorGroupViewModel, List<LazyTutorViewModel> selectedCards);

    void onCancel();

    void onAddNewGroupSelected(CreateGroupForSelectedCardsData newGroupData);
}
