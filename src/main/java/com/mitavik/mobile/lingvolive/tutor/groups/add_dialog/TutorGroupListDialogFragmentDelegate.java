/*
 * Connects the group dialog to an OnTutorGroupListDialogListener, using the
 * AddTutorCardsToGroupData provided by getData(). It remembers the last tapped position and saves
 * it in the instance state. When a new dialog is created, for example after a recreation, it opens
 * with that row selected. OK and Cancel reset the position to 0 before notifying the listener, so
 * the next dialog starts at the first group. On OK, the confirmed id is matched back to a group,
 * and that group is sent with the selected cards.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add_dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.AddTutorCardsToGroupData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.BaseDialogFragmentDelegate;

public class TutorGroupListDialogFragmentDelegate extends BaseDialogFragmentDelegate<AddTutorCardsToGroupData> implements TutorGroupListDialogFragment.OnGroupsListDialogListener {
    private static final String SELECTED_POSITION = TutorGroupListDialogFragmentDelegate.class.getSimpleName().concat("SELECTED_POSITION");
    @NonNull
    private final OnTutorGroupListDialogListener listener;
    private int selectedPosition;

    public TutorGroupListDialogFragmentDelegate(String tag,
                                                @NonNull OnTutorGroupListDialogListener listener) {
        super(tag);
        this.listener = listener;
        this.selectedPosition = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        super.onCreate(savedInstanceState, activity);
        // Restores only when there is saved state; otherwise the constructor's 0 stays.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(SELECTED_POSITION);
        }
    }

    @Override
    protected DialogFragment createDialogInstance(Context context) {
        return TutorGroupListDialogFragment.newInstance(getData(), selectedPosition, this);
    }

    @Override
    public void onSelectionChanged(int position) {
        // Stores the latest tap so createDialogInstance can reopen the dialog on the same row.
        selectedPosition = position;
    }

    @Override
    public void onOkDialog(String selectedGroupId) {
        resetSelectedPosition();
        TutorGroupViewModel selectedGroup = null;
        // Scans every group without stopping early. With duplicate ids, the last match wins, and
        // with no match null is sent.
        for (TutorGroupViewModel tutorGroup : getData().getGroupList()) {
            if (tutorGroup.getId().equals(selectedGroupId)) {
                selectedGroup = tutorGroup;
            }
        }
        listener.onTutorGroupSelected(selectedGroup, getData().getSelectedCardList());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_POSITION, selectedPosition);
    }

    @Override
    public void onCancelDialog() {
        resetSelectedPosition();
        listener.onCancel();
    }

    @Override
    public void onAddNewGroupSelected(CreateGroupForSelectedCardsData newGroupData) {
        // Forwards without resetting the position, so a later dialog still opens on the last
        // tapped row.
        listener.onAddNewGroupSelected(newGroupData);
    }

    private void resetSelectedPosition() {
        selectedPosition = 0;
    }
}
