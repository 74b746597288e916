/*
 * Bundles the heading to look up with the source and target language ids, so the screen can
 * receive them through an Intent extra as a Parcelable. equals and hashCode compare all three
 * fields and allow a null heading, so two argument objects with the same values count as equal.
 * writeToParcel writes the fields in the same order that the protected Parcel constructor reads
 * them back, first the heading, then the source id, then the target id.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class CreationTutorCardsArguments implements Parcelable {
    private String mHeading;

    private int mSourceLangId;

    private int mTargetLangId;

    public CreationTutorCardsArguments(String text, int sourceLangId, int targetLangId) {
        this.mHeading = text;
        this.mSourceLangId = sourceLangId;
        this.mTargetLangId = targetLangId;
    }

    /**
     * Must read in the order writeToParcel writes. Swapping the two int reads would silently
     * exchange the source and target languages.
     */
    protected CreationTutorCardsArguments(Parcel in) {
        mHeading = in.readString();
        mSourceLangId = in.readInt();
        mTargetLangId = in.readInt();
    }

    public String getHeading() {
        return mHeading;
    }

    public int getSourceLangId() {
        return mSourceLangId;
    }

    public int getTargetLangId() {
        return mTargetLangId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreationTutorCardsArguments)) return false;

        CreationTutorCardsArguments that = (CreationTutorCardsArguments) o;

        // The heading check treats two nulls as equal and null against non-null as unequal;
        // otherwise it falls back to String.equals.
        return mSourceLangId == that.mSourceLangId
                && mTargetLangId == that.mTargetLangId
                && !(mHeading != null ? !mHeading.equals(that.mHeading) : that.mHeading != null);

    }

    @Override
    public int hashCode() {
        // A null heading contributes 0. For example, with a null heading, source id 1 and target
        // id 2, the result is (0*31+1)*31+2 = 33.
        int result = mHeading != null ? mHeading.hashCode() : 0;
        result = 31 * result + mSourceLangId;
        result = 31 * result + mTargetLangId;
        return result;
    }

    // region Parcelable implementation members

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mHeading);
        dest.writeInt(mSourceLangId);
        dest.writeInt(mTargetLangId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CreationTutorCardsArguments> CREATOR =
            new Parcelable.Creator<CreationTutorCardsArguments>() {

        @Override
        public CreationTutorCardsArguments createFromParcel(Parcel in) {
            return new CreationTutorCardsArguments(in);
        }

        @Override
        public CreationTutorCardsArguments[] newArray(int size) {
            return new CreationTutorCardsArguments[size];
        }
    };
    // endregion
}
