/*
 * Store screen view state that can be saved in a Bundle. It fixes LceViewState to the store's
 * model, error and view types, and leaves all fields and their parcel reading to that base class.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.LceViewState;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreView;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreViewModel;

public class StoreViewState extends LceViewState<StoreViewModel, StoreView.StoreError, StoreView> {
    /**
     * Parcelable requires this CREATOR so the Bundle can rebuild the state that
     * FullStoreCommunicationBus reads in onCreate.
     */
    public static final Parcelable.Creator<StoreViewState> CREATOR = new Parcelable.Creator<StoreViewState>() {
        @Override
        public StoreViewState createFromParcel(Parcel in) {
            return new StoreViewState(in);
        }

        @Override
        public StoreViewState[] newArray(int size) {
            return new StoreViewState[size];
        }
    };

    public StoreViewState() {
    }

    /**
     * Reading is delegated entirely to the LceViewState parcel constructor.
     */
    protected StoreViewState(Parcel in) {
        super(in);
    }
}
