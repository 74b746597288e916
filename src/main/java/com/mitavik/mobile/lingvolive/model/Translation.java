/*
 * Extends the base translation with source and destination language ids, which Gson reads from
 * srcLangId and dstLangId. Equality, hashing and parceling all include them. The parcel layout is
 * the base class fields followed by the two ids, and CREATOR reads them in that order.
 */
package com.mitavik.mobile.lingvolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Translation extends AbstractTranslation {
    @SerializedName("srcLangId")
    private int mSrcLangId;
    @SerializedName("dstLangId")
    private int mDstLangId;

    /**
     * Equal only when the base class reports equality and both language ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        if (!(o instanceof Translation)) return false;
        if (!super.equals(o)) return false;

        Translation other = (Translation) o;

        if (mSrcLangId != other.mSrcLangId) return false;
        return mDstLangId == other.mDstLangId;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Mixes the base hash with both ids, matching the fields that equals compares.
        result = 37 * result + super.hashCode();
        result = 37 * result + mSrcLangId;
        result = 37 * result + mDstLangId;
        return result;
    }

    public static final Parcelable.Creator<Translation> CREATOR = new Parcelable.Creator<Translation>() {
        public Translation createFromParcel(Parcel in) {
            Translation result = new Translation();
            // Base fields must be read before the ids, mirroring writeToParcel, which calls super
            // before writing them.
            AbstractTranslation.readFromParcel(in, result);
            result.mSrcLangId = in.readInt();
            result.mDstLangId = in.readInt();
            return result;
        }

        public Translation[] newArray(int size) {
            return new Translation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mSrcLangId);
        dest.writeInt(mDstLangId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
