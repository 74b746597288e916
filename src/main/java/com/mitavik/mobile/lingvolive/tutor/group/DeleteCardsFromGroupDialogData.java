/*
 * Carries a group id and the ids of the cards picked for removal into the delete-from-group dialog
 * and back to its listener, by writing both values to a Parcel and reading them back in the same
 * order.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeleteCardsFromGroupDialogData implements Parcelable{
    private String groupId;
    private List<String> cardIds;

    public DeleteCardsFromGroupDialogData(String groupId, List<String> cardIds) {
        this.groupId = groupId;
        this.cardIds = cardIds;
    }

    /**
     * Reads in the same order writeToParcel writes: group id first, then the id list. Changing the
     * order on only one side would misread the data.
     */
    protected DeleteCardsFromGroupDialogData(Parcel in) {
        groupId = in.readString();
        cardIds = in.createStringArrayList();
    }

    /**
     * The Android framework uses this to rebuild the object from a Parcel, and to size arrays of
     * it, when the dialog is restored.
     */
    public static final Creator<DeleteCardsFromGroupDialogData> CREATOR = new Creator<DeleteCardsFromGroupDialogData>() {
        @Override
        public DeleteCardsFromGroupDialogData createFromParcel(Parcel in) {
            return new DeleteCardsFromGroupDialogData(in);
        }

        @Override
        public DeleteCardsFromGroupDialogData[] newArray(int size) {
            return new DeleteCardsFromGroupDialogData[size];
        }
    };

    public String getGroupId() {
        return groupId;
    }

    public List<String> getCardIds() {
        return cardIds;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeStringList(cardIds);
    }
}
