/*
 * Holds one selected position, starting at 0, and can be written to a Parcel and rebuilt from one.
 * The state written is that single int; CREATOR reads it back through the Parcel constructor.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add_dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleSelector implements Parcelable, ReadonlySingleSelector {
    /**
     * Starts at 0, so the first item counts as selected before any tap.
     */
    private int selectedItemPosition = 0;

    public SingleSelector() {
    }

    @Override
    public int getSelectedPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int selectedItem) {
        selectedItemPosition = selectedItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectedItemPosition);
    }

    /**
     * Reads the single int that writeToParcel writes, in the same order.
     */
    protected SingleSelector(Parcel in) {
        this.selectedItemPosition = in.readInt();
    }

    public static final Parcelable.Creator<SingleSelector> CREATOR = new Parcelable.Creator<SingleSelector>() {
        @Override
        public SingleSelector createFromParcel(Parcel source) {
            return new SingleSelector(source);
        }

        @Override
        public SingleSelector[] newArray(int size) {
            return new SingleSelector[size];
        }
    };
}
