/*
 * Parcelable view state for the translation screen. It specialises LceViewState for MtViewModel
 * data and MtView.MtError errors, and MtCommunicationBus records into it and keeps it in the
 * saved-instance Bundle.
 */
package com.mitavik.mobile.lingvolive.mt.ui.bus;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mt.ui.MtViewModel;
import com.mitavik.mobile.lingvolive.mt.ui.view.MtView;
import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.LceViewState;

public class MtViewState extends LceViewState<MtViewModel, MtView.MtError, MtView> {
    /**
     * Lets Bundle.getParcelable rebuild this exact subclass; the actual reading is delegated to
     * the LceViewState parcel constructor.
     */
    public static final Parcelable.Creator<MtViewState> CREATOR = new Parcelable.Creator<MtViewState>() {
        @Override
        public MtViewState createFromParcel(Parcel in) {
            return new MtViewState(in);
        }

        @Override
        public MtViewState[] newArray(int size) {
            return new MtViewState[size];
        }
    };

    protected MtViewState(Parcel in) {
        super(in);
    }

    public MtViewState() {
    }
}
