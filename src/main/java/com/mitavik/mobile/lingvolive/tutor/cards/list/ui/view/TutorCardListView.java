/*
 * Defines what the tutor card list screen must do: show loading, content or one of three error
 * kinds for a card list model, toggle pull-to-refresh and refresh the selected-count display. It
 * also declares four navigation requests (group picker, delete confirmation, new group,
 * not-signed-in) that a presenter can issue.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.view;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.mvp.view.LceRefreshView;
import com.mitavik.mobile.lingvolive.mvp.view.RefreshableView;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.AddTutorCardsToGroupData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.MultiSelectableView;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.DeleteItemsDialogData;

public interface TutorCardListView extends LceRefreshView<TutorCardListViewModel, TutorCardListView.TutorCardListErrors>,
        RefreshableView,
        MultiSelectableView {

    /**
     * Passed to showError; the bus in this package also stores the chosen value in its view state
     * so it can be shown again after a view reattaches.
     */
    enum TutorCardListErrors {
        DATA,
        NO_AUTH,
        GENERAL;
    }

    void navigateGroupListDialog(AddTutorCardsToGroupData data);

    void navigateDeleteConfirmDialog(@NonNull DeleteItemsDialogData deleteItemsDialogData);

    void navigateCreateGroup(CreateGroupForSelectedCardsData data);

    void navigateShowNoAuth();

}
