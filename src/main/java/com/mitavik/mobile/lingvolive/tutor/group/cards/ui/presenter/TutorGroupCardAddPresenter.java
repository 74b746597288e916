/*
 * Presenter for picking cards to add to a group. The editable-list base holds the list and its
 * selection. addCardsToGroup reports whether an add was started.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter;

import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view.TutorGroupCardAddView;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.viewmodel.TutorGroupCardAddViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.ui.presenter.TutorEditableListPresenter;

public abstract class TutorGroupCardAddPresenter extends TutorEditableListPresenter<TutorGroupCardAddView, TutorGroupCardAddViewModel> {

    public abstract boolean addCardsToGroup();
}
