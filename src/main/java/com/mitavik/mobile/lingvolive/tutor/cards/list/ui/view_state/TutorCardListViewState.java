/*
 * Parcelable view state for the card list; its base class records model, error and refresh state.
 * When the state is applied to a view, it also refreshes the selected-count display if the model
 * is in edit mode. CREATOR rebuilds it through the base class's parcel constructor, which lets the
 * bus store it in a saved-instance bundle.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.view_state;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.LceRefreshViewState;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.view.TutorCardListView;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;

public class TutorCardListViewState extends LceRefreshViewState<TutorCardListViewModel, TutorCardListView.TutorCardListErrors, TutorCardListView> {
    /**
     * Required by Parcelable; used when the bus reads the state back out of the bundle with
     * getParcelable.
     */
    public static final Parcelable.Creator<TutorCardListViewState> CREATOR = new Parcelable.Creator<TutorCardListViewState>() {
        @Override
        public TutorCardListViewState createFromParcel(Parcel in) {
            return new TutorCardListViewState(in);
        }

        @Override
        public TutorCardListViewState[] newArray(int size) {
            return new TutorCardListViewState[size];
        }
    };

    public TutorCardListViewState() {
        super();
    }

    protected TutorCardListViewState(Parcel in) {
        super(in);
    }

    @Override
    public void applyImpl(TutorCardListView view) {
        super.applyImpl(view);
        // Runs after the base replay; with a null model, or a model not in edit mode, the count
        // update is skipped.
        if (mModel != null && mModel.isInEditMode()) view.updateNumberOfItemsSelected();
    }
}
