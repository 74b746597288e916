/*
 * Pairs a group id with a group name and can be written to a Parcel. Only getters are exposed, and
 * either string may be null because writeString and readString handle null.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupBasicViewModel implements Parcelable {

    public static final Creator<GroupBasicViewModel> CREATOR = new Creator<GroupBasicViewModel>() {
        @Override
        public GroupBasicViewModel createFromParcel(Parcel in) {
            return new GroupBasicViewModel(in);
        }

        @Override
        public GroupBasicViewModel[] newArray(int size) {
            return new GroupBasicViewModel[size];
        }
    };
    private String groupId;
    private String groupName;

    public GroupBasicViewModel(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    /**
     * Reads the id and then the name, matching writeToParcel; changing the order on only one side
     * would swap the two fields.
     */
    protected GroupBasicViewModel(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupName);
    }
}
