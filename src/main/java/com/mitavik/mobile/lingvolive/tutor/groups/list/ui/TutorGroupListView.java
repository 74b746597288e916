/*
 * Contract the group list presenter drives: load, content, error and refresh display for the
 * groups, multi-selection, and navigation to the add-group screen and the delete confirmation.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.mvp.view.LceRefreshView;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupListViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.MultiSelectableView;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.DeleteItemsDialogData;

public interface TutorGroupListView extends LceRefreshView<TutorGroupListViewModel, TutorGroupListView.TutorGroupsError>, MultiSelectableView {

    /**
     * The fragment shows NO_AUTH on resume when the user is not logged in.
     */
    enum TutorGroupsError {
        DATA,
        NO_AUTH,
        GENERAL
    }
    void navigateAddGroup(int wordsCount, int cardId, String id);
    void navigateDeleteConfirmDialog(@NonNull DeleteItemsDialogData data);
}
