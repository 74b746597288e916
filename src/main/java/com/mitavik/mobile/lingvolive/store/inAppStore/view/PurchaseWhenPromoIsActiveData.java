/*
 * Carries, as Parcelable dialog data, the LingvoLive id of the subscription whose purchase was
 * stopped by an active promo. The id is its only state and travels as one int.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseWhenPromoIsActiveData implements Parcelable {
    private int mLingvoLiveId;

    public PurchaseWhenPromoIsActiveData(int lingvoLiveId) {
        mLingvoLiveId = lingvoLiveId;
    }

    /**
     * Reads the single int from the position where writeToParcel writes it, so any added field
     * must be written and read in the same order.
     */
    private PurchaseWhenPromoIsActiveData(Parcel in) {
        mLingvoLiveId = in.readInt();
    }

    public int getLingvoLiveId() {
        return mLingvoLiveId;
    }

    public void setLingvoLiveId(int mLingvoLiveId) {
        this.mLingvoLiveId = mLingvoLiveId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLingvoLiveId);
    }

    public static final Creator<PurchaseWhenPromoIsActiveData> CREATOR = new Creator<PurchaseWhenPromoIsActiveData>() {
        @Override
        public PurchaseWhenPromoIsActiveData createFromParcel(Parcel in) {
            return new PurchaseWhenPromoIsActiveData(in);
        }

        @Override
        public PurchaseWhenPromoIsActiveData[] newArray(int size) {
            return new PurchaseWhenPromoIsActiveData[size];
        }
    };
}
