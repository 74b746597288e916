/*
 * Tracks which item positions are selected while a list is in edit mode, and carries that
 * selection across a Parcel. Edit mode exists exactly when a selector exists: switchToEditMode
 * creates a fresh empty one, and switchToDefaultMode drops it. The selection methods therefore
 * need edit mode first, because in default mode they would dereference null.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.selector.MultiSelector;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.selector.ReadonlyMultiSelector;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiSelectableViewModel implements Parcelable {
  private MultiSelector selector;

  public MultiSelectableViewModel() {
  }

  protected MultiSelectableViewModel(Parcel in) {
    // Reads back what writeToParcel wrote, so a null selector written in default mode comes back
    // as null and restores default mode.
    this.selector = in.readParcelable(MultiSelector.class.getClassLoader());
  }

  public void addSelectedItemPosition(Integer itemPosition) {
    selector.addSelection(itemPosition);
  }

  public void removeSelectedItemPosition(Integer itemPosition) {
    selector.removeSelection(itemPosition);
  }

  public void clearSelectedPositions() {
    selector.clear();
  }

  public int getNumberOfItemsSelected() {
    return selector.getSelectedCount();
  }

  public ReadonlyMultiSelector getReadonlyMultiSelector() {
    return selector;
  }

  public void switchToEditMode() {
    this.selector = new MultiSelector();
  }

  public void switchToDefaultMode() {
    this.selector = null;
  }

  public boolean hasItemsSelected() {
    // The short-circuit makes default mode answer false instead of touching the null selector.
    return isInEditMode() && selector.hasItemsSelected();
  }

  public boolean isInEditMode() {
    return selector != null;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.selector, flags);
  }

  @NonNull
  public <T> List<T> toSelectedItems(List<T> items) {
    List<T> selectedItems = new ArrayList<>();
    List<Integer> selectedItemsPositions = getReadonlyMultiSelector().getSelectedItemsPositions();

    if (selectedItemsPositions.size() == 0) {
      return selectedItems;
    }

    for (Integer position : selectedItemsPositions) {
      selectedItems.add(items.get(position));
    }
    return selectedItems;
  }
}
