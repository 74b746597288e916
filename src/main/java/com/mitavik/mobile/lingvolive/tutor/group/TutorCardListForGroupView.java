/*
 * View contract for a group's card list: loading, content and error states with the three
 * TutorCardListErrors kinds, multi-selection, and opening the delete-confirmation dialog with a
 * group id and card ids.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.mvp.view.LceRefreshView;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.MultiSelectableView;

public interface TutorCardListForGroupView extends LceRefreshView<TutorCardListViewModel, TutorCardListForGroupView.TutorCardListErrors>,
        MultiSelectableView{

    enum TutorCardListErrors {
        DATA,
        NO_AUTH,
        GENERAL
    }

    void navigateDeleteConfirmDialog(@NonNull DeleteCardsFromGroupDialogData data);
}
