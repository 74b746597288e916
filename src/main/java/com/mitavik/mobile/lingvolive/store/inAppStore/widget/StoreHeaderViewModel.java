/*
 * Holds the state behind StoreHeaderView: promo and offline-access flags, an expiration date, the
 * directions list, and a preformatted dictionary count and size. The expiry predicates compare the
 * date with the current time on each call, so their answers change as time passes. It is
 * Parcelable, but only the date, both flags, the size string and the count are written. The
 * directions model is not written, so it is null after restoring.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionListViewModel;
import com.mitavik.mobile.lingvolive.utils.DateUtils;
import com.mitavik.mobile.lingvolive.utils.ExtendedDate;

import java.util.Date;

public class StoreHeaderViewModel implements Parcelable{
    private boolean mUsingPromo;
    private boolean mOfflineEnabled;
    private ExtendedDate mExpirationDate;
    private LDirectionListViewModel mDirectionsModel;
    private String mDictionariesSize;
    private int mDictionariesCount;

    /**
     * Leaves the expiration date null, so the expiry methods need setExpirationDate first;
     * getDefault does this.
     */
    public StoreHeaderViewModel() {
    }

    /**
     * Model used before real data arrives: expiration at time 0, no offline access and no promo.
     */
    public static StoreHeaderViewModel getDefault() {
        StoreHeaderViewModel defaultModel = new StoreHeaderViewModel();
        defaultModel.setExpirationDate(new ExtendedDate(0L));
        defaultModel.setHasOfflineAccess(false);
        defaultModel.setUsingPromo(false);
        return defaultModel;
    }

    public LDirectionListViewModel getDirectionsModel() {
        return mDirectionsModel;
    }

    public void setDirectionsModel(LDirectionListViewModel directionsModel) {
        this.mDirectionsModel = directionsModel;
    }

    public String getDictionariesSize() {
        return mDictionariesSize;
    }

    public void setDictionariesSize(String dictionariesSize) {
        this.mDictionariesSize = dictionariesSize;
    }

    public int getDictionariesCount() {
        return mDictionariesCount;
    }

    public void setDictionariesCount(int dictionariesCount) {
        this.mDictionariesCount = dictionariesCount;
    }

    public boolean isUsingPromo() {
        return mUsingPromo;
    }

    public void setUsingPromo(boolean usingPromo) {
        mUsingPromo = usingPromo;
    }

    /**
     * True when the date is not before now, its day difference from now is 0, and the date is not
     * infinite.
     */
    public boolean isExpiredToday() {
        return !mExpirationDate.before(new Date()) && getDaysToBeExpired() == 0 && !isUnlimited();
    }

    /**
     * An infinite date never counts as expired, whatever its time value.
     */
    public boolean isExpired() {
        return !isUnlimited() && mExpirationDate.before(new Date());
    }

    public void setExpirationDate(ExtendedDate expirationDate) {
        mExpirationDate = expirationDate;
    }

    public boolean hasOfflineAccess() {
        return mOfflineEnabled;
    }

    public void setHasOfflineAccess(boolean hasOfflineAccess) {
        mOfflineEnabled = hasOfflineAccess;
    }

    public boolean isUnlimited() {
        return mExpirationDate.isInfinite();
    }

    /**
     * DateUtils computes the day difference from the date's millisecond time. StoreHeaderView uses
     * this value as the plural day count.
     */
    public int getDaysToBeExpired() {
        return DateUtils.getDiffDaysAfterNow(mExpirationDate.getTime());
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other misreads the parcel.
     */
    protected StoreHeaderViewModel(Parcel in) {
        mExpirationDate = in.readParcelable(ExtendedDate.class.getClassLoader());
        mUsingPromo = in.readByte() != 0;
        mOfflineEnabled = in.readByte() != 0;
        mDictionariesSize = in.readString();
        mDictionariesCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mExpirationDate, flags);
        dest.writeByte(mUsingPromo ? (byte) 1 : (byte) 0);
        dest.writeByte(mOfflineEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(mDictionariesSize);
        dest.writeInt(mDictionariesCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable uses this to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<StoreHeaderViewModel> CREATOR = new Creator<StoreHeaderViewModel>() {
        @Override
        public StoreHeaderViewModel createFromParcel(Parcel in) {
            return new StoreHeaderViewModel(in);
        }

        @Override
        public StoreHeaderViewModel[] newArray(int size) {
            return new StoreHeaderViewModel[size];
        }
    };
}
