/*
 * Parcelable record of the group card list's screen state, kept by the communication bus in saved
 * instance state. CREATOR rebuilds it from a parcel through the protected constructor, which hands
 * the parcel to the base class to read its fields.
 */
package com.mitavik.mobile.lingvolive.tutor.group.view_state;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.LceRefreshViewState;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupView;

public class TutorCardListForGroupViewState
        extends LceRefreshViewState<TutorCardListViewModel, TutorCardListForGroupView.TutorCardListErrors, TutorCardListForGroupView> {

    public static final Parcelable.Creator<TutorCardListForGroupViewState> CREATOR = new Parcelable.Creator<TutorCardListForGroupViewState>() {
        @Override
        public TutorCardListForGroupViewState createFromParcel(Parcel in) {
            return new TutorCardListForGroupViewState(in);
        }

        @Override
        public TutorCardListForGroupViewState[] newArray(int size) {
            return new TutorCardListForGroupViewState[size];
        }
    };

    public TutorCardListForGroupViewState() {
    }

    protected TutorCardListForGroupViewState(Parcel in) {
        super(in);
    }

    @Override
    public void applyImpl(TutorCardListForGroupView view) {
        super.applyImpl(view);
        // After the base replay, a model in edit mode also needs the selected-item count refreshed
        // on the view; a null model or normal mode skips this.
        if(mModel != null && mModel.isInEditMode()) {
            view.updateNumberOfItemsSelected();
        }
    }
}
