/*
 * Holds a single setting, whether push notifications are enabled, read from JSON under the key
 * "mPushEnabled". It can be passed through a Parcel as one byte and copied with fullCopy.
 */
package com.mitavik.mobile.lingvolive.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import static com.mitavik.mobile.lingvolive.utils.EqualsUtil.areEqual;

public class ProfileSettings implements Parcelable {
    @SerializedName("mPushEnabled")
    private boolean mPushEnabled;

    public ProfileSettings() {
    }

    public ProfileSettings(ProfileSettings other) {
        this.mPushEnabled = other.mPushEnabled;
    }

    protected ProfileSettings(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        mPushEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mPushEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileSettings)) return false;

        ProfileSettings that = (ProfileSettings) o;

        // Two settings are equal when their push flags match.
        return areEqual(mPushEnabled, that.mPushEnabled);
    }

    public static final Creator<ProfileSettings> CREATOR = new Creator<ProfileSettings>() {
        @Override
        public ProfileSettings createFromParcel(Parcel in) {
            return new ProfileSettings(in);
        }

        @Override
        public ProfileSettings[] newArray(int size) {
            return new ProfileSettings[size];
        }
    };

    public boolean isPushEnabled() {
        return mPushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.mPushEnabled = pushEnabled;
    }


    public ProfileSettings fullCopy() {
        return new ProfileSettings(this);
    }


}
