/*
 * Tracks selected item positions as a list of Integers with no duplicates, and parcels that list
 * so a selection survives saved state. Code that only needs to read the selection sees it through
 * ReadonlyMultiSelector.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.selector;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MultiSelector implements Parcelable, ReadonlyMultiSelector {

    public static final Creator<MultiSelector> CREATOR = new Creator<MultiSelector>() {
        @Override
        public MultiSelector createFromParcel(Parcel in) {
            return new MultiSelector(in);
        }

        @Override
        public MultiSelector[] newArray(int size) {
            return new MultiSelector[size];
        }
    };
    /**
     * Keeps insertion order. getSelectedItemsPositions returns this same list rather than a copy,
     * so callers see every later change.
     */
    private List<Integer> selectedItemsList;

    public MultiSelector() {
        selectedItemsList = new ArrayList<>();
    }

    protected MultiSelector(Parcel in) {
        selectedItemsList = new ArrayList<>();
        // readList fills the fresh list, and Integer's class loader is passed so it can unmarshal
        // the boxed values that writeList wrote.
        in.readList(selectedItemsList, Integer.class.getClassLoader());
    }

    @Override
    public boolean isItemSelected(Integer key) {
        return selectedItemsList.contains(key);
    }

    @Override
    public List<Integer> getSelectedItemsPositions() {
        return selectedItemsList;
    }

    @SuppressWarnings("ConstantConditions")
    public void addSelection(Integer item) {
        // Adding a position that is already present does nothing, so getSelectedCount counts
        // distinct positions.
        if (selectedItemsList.contains(item)) {
            return;
        }

        selectedItemsList.add(item);
    }

    public void removeSelection(Integer item) {
        // The argument is an Integer, so List.remove(Object) runs and removes by value, not by
        // index; for example, removeSelection(3) on [5, 3] leaves [5].
        selectedItemsList.remove(item);
    }

    public void clear() {
        selectedItemsList.clear();
    }

    public int getSelectedCount() {
        return selectedItemsList.size();
    }

    public boolean hasItemsSelected() {
        return getSelectedCount() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(selectedItemsList);
    }
}
