/*
 * Holds the detailed-card view model so it can be written to a Bundle and applied again to a view
 * after recreation. All storage, restore and apply logic comes from ContentViewState. This
 * subclass adds only the Parcelable plumbing for its concrete type.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.view_state;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.ContentViewState;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.view.TutorCardDetailedView;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.viewmodel.TutorCardDetailedViewModel;

public class CardDetailedViewState extends ContentViewState<TutorCardDetailedViewModel, TutorCardDetailedView> {

    /**
     * Bundle.getParcelable uses this CREATOR to rebuild the state, delegating to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CardDetailedViewState> CREATOR = new Parcelable.Creator<CardDetailedViewState>() {
        @Override
        public CardDetailedViewState createFromParcel(Parcel in) {
            return new CardDetailedViewState(in);
        }

        @Override
        public CardDetailedViewState[] newArray(int size) {
            return new CardDetailedViewState[size];
        }
    };

    public CardDetailedViewState() {

    }

    /**
     * Reading the parcel is left entirely to ContentViewState.
     */
    protected CardDetailedViewState(Parcel in) {
        super(in);
    }

    @Override
    public void applyImpl(TutorCardDetailedView view) {
        super.applyImpl(view);
    }
}
