/*
 * Keeps a purchase's expiry date for the store screen plus a link to the item it belongs to. It is
 * parcelled inside that item: only the date is written here, and the item re-attaches itself on
 * reading, so the parcel holds no back-reference.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.utils.ExtendedDate;

/**
 * A purchase shown under the store item (SkuDetailsViewModel) it was made for.
 */
public class PurchaseViewModel implements Parcelable {
    private final ExtendedDate mExpiryDate;
    /**
     * Not final because the Parcel constructor leaves it null until setSkuDetails fills it.
     */
    private SkuDetailsViewModel mSkuDetails;

    public PurchaseViewModel(PurchaseLingvoLiveClient purchase, SkuDetailsViewModel skuDetails) {
        // Of the server purchase only the expiry date is kept; the product id and active flag are
        // dropped.
        mExpiryDate = purchase.getExpiryDate();
        mSkuDetails = skuDetails;
    }

    /**
     * The store item is not written to the parcel; the item that reads this purchase back sets it.
     */
    protected PurchaseViewModel(Parcel in) {
        mExpiryDate = in.readParcelable(ExtendedDate.class.getClassLoader());
    }

    void setSkuDetails(SkuDetailsViewModel skuDetails) {
        mSkuDetails = skuDetails;
    }

    public ExtendedDate getExpiryDate() {
        return mExpiryDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor, which reads this single value back.
        dest.writeParcelable(mExpiryDate, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchaseViewModel> CREATOR = new Creator<PurchaseViewModel>() {
        @Override
        public PurchaseViewModel createFromParcel(Parcel in) {
            return new PurchaseViewModel(in);
        }

        @Override
        public PurchaseViewModel[] newArray(int size) {
            return new PurchaseViewModel[size];
        }
    };
}
