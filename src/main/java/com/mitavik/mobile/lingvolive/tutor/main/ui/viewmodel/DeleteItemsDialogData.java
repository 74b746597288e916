/*
 * Carries the ids of items to delete as a Parcelable, so the list can be put into a Bundle or
 * Intent and restored later. writeToParcel and the Parcel constructor must write and read the same
 * single string list, in the same order.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeleteItemsDialogData implements Parcelable {

    private List<String> itemIds;

    public DeleteItemsDialogData(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    /**
     * Read side of writeToParcel: a null list written there comes back as null, otherwise as a new
     * ArrayList.
     */
    protected DeleteItemsDialogData(Parcel in) {
        itemIds = in.createStringArrayList();
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(itemIds);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    public static final Creator<DeleteItemsDialogData> CREATOR = new Creator<DeleteItemsDialogData>() {
        @Override
        public DeleteItemsDialogData createFromParcel(Parcel in) {
            return new DeleteItemsDialogData(in);
        }

        @Override
        public DeleteItemsDialogData[] newArray(int size) {
            return new DeleteItemsDialogData[size];
        }
    };
}
