/*
 * Load-content-error view state for the card pager, typed with the pager's model, error and view.
 * Recording, replaying and parcelling all come from LceViewState, and this class adds only the
 * constructors and the CREATOR that rebuild it from a Parcel.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.bus;

import android.os.Parcel;

import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.LceViewState;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerView;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerViewModel;

public class CardsPagerViewState extends LceViewState<CardsPagerViewModel, CardsPagerView.CardsPagerError, CardsPagerView> {

    public CardsPagerViewState() {

    }

    /**
     * Hands the Parcel to LceViewState, which reads back what it wrote.
     */
    protected CardsPagerViewState(Parcel in)
    {
        super(in);
    }

    public static final Creator<CardsPagerViewState> CREATOR = new Creator<CardsPagerViewState>() {
        @Override
        public CardsPagerViewState createFromParcel(Parcel source) {
            return new CardsPagerViewState(source);
        }

        @Override
        public CardsPagerViewState[] newArray(int size) {
            return new CardsPagerViewState[size];
        }
    };
}
