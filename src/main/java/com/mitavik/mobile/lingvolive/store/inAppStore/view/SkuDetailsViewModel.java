/*
 * Holds one row of the store screen: the LingvoLive product id, the Google Play subscription or
 * promo id, display texts such as price and discount, availability flags and the user's purchases
 * of that product. getExpiaryDate folds those purchases into the single date shown for the row.
 * The Parcelable part writes the fields in a fixed order with the purchases last, and on reading
 * reattaches each purchase to this item.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.Subscription;
import com.mitavik.mobile.lingvolive.utils.ExtendedDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One store item: a Google Play subscription or a LingvoLive promo (an item with a promo id), with
 * the user's purchases of it.
 */
public class SkuDetailsViewModel implements UniqueIdCallback, Parcelable {
    private int mLingvoLiveId;
    private Subscription mGooglePlayId;
    private String mPromoId;
    private String mTitle;
    private String mPrice;
    private int mLength;
    private String mDiscount;
    private boolean mIsAvailable;
    private boolean mIsFeatured;
    private boolean mSubscribtionAlreadyBought;
    /**
     * Starts empty, so a default-built item has no purchases rather than a null list.
     */
    private List<PurchaseViewModel> mPurchases = new ArrayList<>();

    public SkuDetailsViewModel() {
    }

    public int getLingvoLiveId() {
        return mLingvoLiveId;
    }

    public void setLingvoLiveId(int lingvoLiveId) {
        mLingvoLiveId = lingvoLiveId;
    }

    public Subscription getGooglePlayId() {
        return mGooglePlayId;
    }

    public void setGooglePlayId(Subscription googlePlayId) {
        mGooglePlayId = googlePlayId;
    }

    public String getPromoId() {
        return mPromoId;
    }

    public void setPromoId(String promoId) {
        mPromoId = promoId;
    }

    public boolean isPromo() {
        // Decided only by the promo id being non-null; the Google Play id is not looked at.
        return mPromoId != null;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    /**
     * Subscription length in months.
     */
    public int getLength() {
        return mLength;
    }

    public void setLength(int length) {
        mLength = length;
    }

    public String getDiscount() {
        return mDiscount;
    }

    public void setDiscount(String discount) {
        mDiscount = discount;
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        mIsAvailable = isAvailable;
    }

    public void setIsFeatured(boolean isFeatured) {
        mIsFeatured = isFeatured;
    }

    public boolean isSubscribtionAlreadyBought() {
        return mSubscribtionAlreadyBought;
    }

    public void setSubscribtionAlreadyBought(boolean subscribtionAlreadyBought) {
        mSubscribtionAlreadyBought = subscribtionAlreadyBought;
    }

    public List<PurchaseViewModel> getPurchases() {
        return mPurchases;
    }

    public void addPurchase(PurchaseViewModel purchase) {
        mPurchases.add(purchase);
    }

    /**
     * Package-private; StoreViewModel.updatePurchases empties the list with it before adding the
     * new purchases, so a repeat update does not pile up duplicates.
     */
    void clearPurchases() {
        mPurchases.clear();
    }

    public boolean hasPurchases() {
        return !mPurchases.isEmpty();
    }

    /**
     * The latest expiry date of the purchases, or the epoch when there are none.
     */
    public ExtendedDate getExpiaryDate() {
        // Starts from the epoch and takes a purchase's date whenever it is later than the best so
        // far; with purchases ending in March and in June, the June date is returned.
        ExtendedDate latest = new ExtendedDate(0L);
        for (PurchaseViewModel purchase : mPurchases) {
            if (latest.before(purchase.getExpiryDate())) {
                latest = purchase.getExpiryDate();
            }
        }
        return latest;
    }

    protected SkuDetailsViewModel(Parcel in) {
        mLingvoLiveId = in.readInt();
        String googlePlayId = in.readString();
        // The subscription travels as its constant name, or null when absent, and is rebuilt with
        // valueOf.
        mGooglePlayId = googlePlayId != null ? Subscription.valueOf(googlePlayId) : null;
        mPromoId = in.readString();
        mTitle = in.readString();
        mPrice = in.readString();
        mLength = in.readInt();
        mDiscount = in.readString();
        // Each boolean is one byte, 1 or 0, read back as true when nonzero.
        mIsAvailable = in.readByte() != 0;
        mIsFeatured = in.readByte() != 0;
        mSubscribtionAlreadyBought = in.readByte() != 0;
        // Purchases do not write their item, so each one read back is pointed at this item here.
        mPurchases = in.createTypedArrayList(PurchaseViewModel.CREATOR);
        for (PurchaseViewModel purchase : mPurchases) {
            purchase.setSkuDetails(this);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must stay the same as in the Parcel constructor, which reads them back one
        // by one with no keys.
        dest.writeInt(mLingvoLiveId);
        dest.writeString(mGooglePlayId != null ? mGooglePlayId.name() : null);
        dest.writeString(mPromoId);
        dest.writeString(mTitle);
        dest.writeString(mPrice);
        dest.writeInt(mLength);
        dest.writeString(mDiscount);
        dest.writeByte(mIsAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(mIsFeatured ? (byte) 1 : (byte) 0);
        dest.writeByte(mSubscribtionAlreadyBought ? (byte) 1 : (byte) 0);
        dest.writeTypedList(mPurchases);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SkuDetailsViewModel> CREATOR = new Creator<SkuDetailsViewModel>() {
        @Override
        public SkuDetailsViewModel createFromParcel(Parcel in) {
            return new SkuDetailsViewModel(in);
        }

        @Override
        public SkuDetailsViewModel[] newArray(int size) {
            return new SkuDetailsViewModel[size];
        }
    };
}
