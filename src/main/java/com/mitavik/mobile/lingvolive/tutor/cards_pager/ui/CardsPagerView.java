/*
 * Contract the cards pager presenter drives. It covers the load, content and error states for a
 * CardsPagerViewModel with a single error kind. It also opens the delete confirmation, closes the
 * screen, picks a group for the cards and starts creating a group for them.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui;

import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.AddTutorCardsToGroupData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.group.DeleteCardsFromGroupDialogData;

public interface CardsPagerView extends LceView<CardsPagerViewModel, CardsPagerView.CardsPagerError> {

    /**
     * Error kinds for {@link com.mitavik.mobile.lingvolive.mvp.view.LceView#showError(Object)}.
     */
    enum CardsPagerError {
        /**
         * The only error kind; the presenter reports every failure as GENERAL.
         */
        GENERAL
    }

    /**
     * Asks to confirm deleting the card; the group id is null outside a group.
     */
    void navigateDeleteConfirmDialog(DeleteCardsFromGroupDialogData data);

    /**
     * The last card is gone, so the pager closes.
     */
    void navigateCloseScreen();

    /**
     * Opens the list of groups that the cards in data can be added to.
     */
    void navigateGroupListDialog(AddTutorCardsToGroupData data);

    /**
     * Opens group creation for the selected cards described by data.
     */
    void navigateCreateGroup(CreateGroupForSelectedCardsData data);
}
