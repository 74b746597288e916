/*
 * Abstract presenter contract for the tutor group list: it adds group removal to the editable-list
 * presenter and receives add-group card clicks. The bus and the real presenter both extend it, so
 * the bus can stand in for the presenter.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter;

import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorGroupListView;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupListViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.widget.AddTutorGroupCardView;
import com.mitavik.mobile.lingvolive.tutor.main.ui.presenter.TutorEditableListPresenter;

import java.util.List;

public abstract class TutorGroupListPresenter extends TutorEditableListPresenter<TutorGroupListView, TutorGroupListViewModel>

        implements AddTutorGroupCardView.OnAddTutorGroupCardViewListener {

    /**
     * Returns whether the click was handled.
     */
    public abstract boolean onRemoveGroupsItemClick();

    public abstract boolean removeGroups(List<String> progressView);

}
