/*
 * Pager arguments for a card group, adding a nullable group id and a learning status to the base
 * arguments. Both values are set through the Builder and copied in the constructor. They travel in
 * a Parcel after the superclass fields, and the Parcel constructor reads them back in the same
 * order: base fields, then group id, then status.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui;

import android.content.Context;
import android.os.Parcel;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;

public class GroupCardsPagerArguments extends CardsPagerArguments {

    private String groupId;
    private TutorCardLearningStatus learningStatus;

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    public TutorCardLearningStatus getLearningStatus() {
        return learningStatus;
    }

    /**
     * Takes the group id and status up front, next to the Context the base builder needs, and
     * build() hands itself to the constructor, which copies both values.
     */
    public static class Builder extends CardsPagerArguments.Builder<Builder> {
        private String groupId;
        private TutorCardLearningStatus learningStatus;

        public Builder(Context context, @Nullable String groupId, TutorCardLearningStatus learningStatus) {
            super(context);
            this.groupId = groupId;
            this.learningStatus = learningStatus;
        }
        @Override
        public GroupCardsPagerArguments build() {
            return new GroupCardsPagerArguments(this);
        }
    }

    public GroupCardsPagerArguments(Builder builder) {
        super(builder);
        groupId = builder.groupId;
        learningStatus = builder.learningStatus;
    }

    protected GroupCardsPagerArguments(Parcel in)
    {
        // The base part has to be read first, because writeToParcel writes the superclass fields
        // before the group id and the status.
        super(in);
        groupId = in.readString();
        int learningStatusValue = in.readInt();
        // A null status is written as -1, and any other status as its ordinal, which is used on
        // reading as an index into values(). For example, a status with ordinal 2 is written as 2
        // and read back as values()[2]. Reordering the enum constants would change what earlier
        // parcelled values read back as.
        learningStatus = (learningStatusValue == -1) ? null : TutorCardLearningStatus.values()[learningStatusValue];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(groupId);
        dest.writeInt(learningStatus == null ? -1 : learningStatus.ordinal());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<GroupCardsPagerArguments> CREATOR = new Creator<GroupCardsPagerArguments>() {
        @Override
        public GroupCardsPagerArguments createFromParcel(Parcel source) {
            return new GroupCardsPagerArguments(source);
        }

        @Override
        public GroupCardsPagerArguments[] newArray(int size) {
            return new GroupCardsPagerArguments[size];
        }
    };

}
