/*
 * Declares the presenter operations the group card list needs on top of the editable-list base.
 * These are the menu click handler and the two removals the delete dialog triggers: delete the
 * cards, or only unlink them from the group.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.ui.presenter.TutorEditableListPresenter;

import java.util.List;

public abstract class TutorCardListForGroupPresenter
        extends TutorEditableListPresenter<TutorCardListForGroupView, TutorCardListViewModel> {
    /**
     * Its result is returned as the menu item handler's result.
     */
    public abstract boolean onRemoveCardsItemClick();

    public abstract void removeCards(List<String> cardIds);

    public abstract void removeCardGroupRefs(List<String> cardIds, String groupId);
}
