/*
 * Declares the abstract presenter for the tutor card list on top of the editable list presenter
 * base. It adds two two-step actions: a menu click that starts adding selected cards to a group or
 * removing them, and a follow-up call that performs the action for the given card ids.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.presenter;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.view.TutorCardListView;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.ui.presenter.TutorEditableListPresenter;

import java.util.List;

public abstract class TutorCardListPresenter extends TutorEditableListPresenter<TutorCardListView, TutorCardListViewModel> {
    public abstract boolean onAddToGroupItemClick();
    public abstract void onGroupForCardsSelected(@NonNull String groupID, @NonNull List<String> ids);
    public abstract boolean onRemoveCardsItemClick();
    public abstract void removeCards(@NonNull List<String> ids);
}
