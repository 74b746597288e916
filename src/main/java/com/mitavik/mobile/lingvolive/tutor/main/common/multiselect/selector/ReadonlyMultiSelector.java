/*
 * Read-only view of a selection: a membership check by position and the list of selected
 * positions.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.selector;

import java.util.List;

public interface ReadonlyMultiSelector {

    boolean isItemSelected(Integer key);

    List<Integer> getSelectedItemsPositions();
}
