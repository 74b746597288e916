/*
 * Parcelable record of the group list's loading, content, error and swipe state plus its model,
 * replayed onto a view by the base class. It extends the replay with an edit-mode step.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui.view_state;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.LceRefreshViewState;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorGroupListView;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupListViewModel;

public class TutorGroupListViewState extends LceRefreshViewState<TutorGroupListViewModel, TutorGroupListView.TutorGroupsError, TutorGroupListView> {

    /**
     * Android uses this creator to rebuild the state from a Parcel, through the parcel
     * constructor.
     */
    public static final Parcelable.Creator<TutorGroupListViewState> CREATOR = new Parcelable.Creator<TutorGroupListViewState>() {
        @Override
        public TutorGroupListViewState createFromParcel(Parcel parcel) {
            return new TutorGroupListViewState(parcel);
        }

        @Override
        public TutorGroupListViewState[] newArray(int i) {
            return new TutorGroupListViewState[i];
        }
    };

    protected TutorGroupListViewState(Parcel parcel) {
        super(parcel);
    }

    public TutorGroupListViewState() {
        super();
    }

    @Override
    public void applyImpl(TutorGroupListView tutorGroupListView) {
        super.applyImpl(tutorGroupListView);

        // After the base replay, a model still in edit mode also gets its selected-count display
        // refreshed on the view.
        if (mModel != null && mModel.isInEditMode()) {
            tutorGroupListView.updateNumberOfItemsSelected();
        }
    }
}
