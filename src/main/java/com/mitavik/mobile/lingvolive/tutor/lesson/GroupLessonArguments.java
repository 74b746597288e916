/*
 * Lesson arguments for a lesson limited to one tutor group. The group id lives in this class's own
 * field, is returned by the overridden getGroupId, and is written to the parcel after the base
 * fields.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupLessonArguments extends LessonArguments {

    /**
     * Its own CREATOR lets an unparcelled object come back as GroupLessonArguments, which
     * LessonModule tells apart with instanceof.
     */
    public static final Parcelable.Creator<GroupLessonArguments> CREATOR = new Parcelable.Creator<GroupLessonArguments>() {
        public GroupLessonArguments createFromParcel(Parcel source) {
            return new GroupLessonArguments(source);
        }

        public GroupLessonArguments[] newArray(int size) {
            return new GroupLessonArguments[size];
        }
    };
    private String mGroupId;

    public GroupLessonArguments(int sourceLangId, int targetLangId, boolean wordToTranslation, String groupId) {
        // No group id is given to the base builder, so the base mGroupId stays null and the base
        // class writes null for it when parcelling.
        super(new Builder()
                .setSourceLangId(sourceLangId)
                .setTargetLangId(targetLangId)
                .setWordToTranslation(wordToTranslation));
        mGroupId = groupId;
    }

    protected GroupLessonArguments(Parcel in) {
        super(in);
        // Must follow super(in), because writeToParcel appends the group id after everything the
        // base class writes.
        mGroupId = in.readString();
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mGroupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
