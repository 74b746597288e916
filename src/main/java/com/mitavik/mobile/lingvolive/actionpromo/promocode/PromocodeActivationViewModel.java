/*
 * Parcelable holder for a single promo code, the only value written to and read from the Parcel,
 * so the code survives activity recreation. isCodeValid treats both null and empty as no code, and
 * drop resets the code to null.
 */
package com.mitavik.mobile.lingvolive.actionpromo.promocode;

import android.os.Parcel;
import android.os.Parcelable;

public class PromocodeActivationViewModel implements Parcelable {

    private String mCode;

    //<editor-fold desc="Constructors">
    public PromocodeActivationViewModel() {

    }

    protected PromocodeActivationViewModel(Parcel in) {
        // Reads the string in the same position that writeToParcel writes it; any added field must
        // keep the same order on both sides.
        mCode = in.readString();
    }

    public static final Creator<PromocodeActivationViewModel> CREATOR = new Creator<PromocodeActivationViewModel>() {
        @Override
        public PromocodeActivationViewModel createFromParcel(Parcel source) {
            return new PromocodeActivationViewModel(source);
        }

        @Override
        public PromocodeActivationViewModel[] newArray(int size) {
            return new PromocodeActivationViewModel[size];
        }
    };
    //</editor-fold>

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCode);
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags apply.
        return 0;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public boolean isCodeValid() {
        return mCode != null && !mCode.isEmpty();
    }

    public void drop() {
        mCode = null;
    }
}
