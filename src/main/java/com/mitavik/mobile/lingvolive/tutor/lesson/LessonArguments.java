/*
 * Parcelable set of lesson settings: source and target language ids, the translation direction, an
 * optional group id and an optional card id. Instances are built through the nested Builder or
 * read back from a Parcel, whose field order must match writeToParcel. equals and hashCode read
 * the group id through getGroupId so a subclass's own group id takes part.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class LessonArguments implements Parcelable {

    public static final Parcelable.Creator<LessonArguments> CREATOR = new Parcelable.Creator<LessonArguments>() {
        public LessonArguments createFromParcel(Parcel source) {
            return new LessonArguments(source);
        }

        public LessonArguments[] newArray(int size) {
            return new LessonArguments[size];
        }
    };
    /**
     * Language ids are plain ints with no range check; the builder leaves them at 0 unless set.
     */
    private int mSourceLangId;
    private int mTargetLangId;
    private boolean mIsWordToTranslation;
    private String mGroupId;
    private String mCardId;

    /**
     * Package-private, so code outside this package creates instances through Builder.build().
     */
    LessonArguments(@NonNull Builder builder) {
        mSourceLangId = builder.mSourceLangId;
        mTargetLangId = builder.mTargetLangId;
        mIsWordToTranslation = builder.mIsWordToTranslation;
        mGroupId = builder.mGroupId;
        mCardId = builder.mCardId;
    }

    /**
     * Reads in the exact order writeToParcel writes: two ints, one byte, two strings.
     */
    protected LessonArguments(Parcel in) {
        mSourceLangId = in.readInt();
        mTargetLangId = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        mIsWordToTranslation = in.readByte() != 0;
        mGroupId = in.readString();
        mCardId = in.readString();
    }

    /**
     * Always builds a plain LessonArguments, even from a GroupLessonArguments. The group id comes
     * from getGroupId, so a subclass's id lands in the base field. Example: copying
     * GroupLessonArguments(1, 2, true, "g") gives an object with group "g" and a null card id that
     * equals the original. Because the copy is not a GroupLessonArguments, GetCardsFactory in
     * LessonModule picks the all-cards use case for it.
     */
    public LessonArguments copy(){
        return new Builder()
                .setGroupId(getGroupId())
                .setCardId(getCardId())
                .setSourceLangId(getSourceLangId())
                .setTargetLangId(getTargetLangId())
                .setWordToTranslation(isWordToTranslation())
                .build();
    }

    public String getCardId() {
        return mCardId;
    }

    /**
     * The card id is the only field that can change after construction, and it is part of equals
     * and hashCode.
     */
    public void setCardId(String cardId) {
        mCardId = cardId;
    }

    public int getSourceLangId() {
        return mSourceLangId;
    }

    public int getTargetLangId() {
        return mTargetLangId;
    }

    public boolean isWordToTranslation() {
        return mIsWordToTranslation;
    }

    public String getGroupId() {
        return mGroupId;
    }

    /**
     * Compares the base fields directly, except the group id, which is read through getGroupId(), so
     * an overridden group id is compared. Because instanceof is
     * used, a subclass instance can equal a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LessonArguments)) return false;

        LessonArguments that = (LessonArguments) o;

        if (mSourceLangId != that.mSourceLangId) return false;
        if (mTargetLangId != that.mTargetLangId) return false;
        if (mIsWordToTranslation != that.mIsWordToTranslation) return false;
        String groupId = getGroupId();
        if (groupId != null ? !groupId.equals(that.getGroupId()) : that.getGroupId() != null)
            return false;
        return mCardId != null ? mCardId.equals(that.mCardId) : that.mCardId == null;

    }

    @Override
    public int hashCode() {
        int result = mSourceLangId;
        result = 31 * result + mTargetLangId;
        result = 31 * result + (mIsWordToTranslation ? 1 : 0);
        // Uses getGroupId, like equals, so equal objects produce the same hash even when the group
        // id comes from a subclass.
        result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
        result = 31 * result + (mCardId != null ? mCardId.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mSourceLangId);
        dest.writeInt(this.mTargetLangId);
        dest.writeByte(this.mIsWordToTranslation ? (byte) 1 : (byte) 0);
        // Writes the field directly rather than calling getGroupId; GroupLessonArguments writes
        // its own id after this.
        dest.writeString(this.mGroupId);
        dest.writeString(this.mCardId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Builder {

        private int mSourceLangId;
        private int mTargetLangId;
        /**
         * Defaults to true, so a builder that never calls setWordToTranslation gives
         * word-to-translation lessons.
         */
        private boolean mIsWordToTranslation = true;
        private String mGroupId;
        private String mCardId;

        public Builder setSourceLangId(int sourceLangId) {
            mSourceLangId = sourceLangId;
            return this;
        }

        public Builder setTargetLangId(int targetLangId) {
            mTargetLangId = targetLangId;
            return this;
        }

        public Builder setWordToTranslation(boolean wordToTranslation) {
            mIsWordToTranslation = wordToTranslation;
            return this;
        }

        public Builder setGroupId(String groupId) {
            mGroupId = groupId;
            return this;
        }

        public Builder setCardId(String cardId) {
            mCardId = cardId;
            return this;
        }

        public LessonArguments build() {
            return new LessonArguments(this);
        }
    }
}
