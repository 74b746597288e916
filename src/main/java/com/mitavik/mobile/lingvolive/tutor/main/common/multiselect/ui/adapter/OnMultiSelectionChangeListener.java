/*
 * Receives an item's position, without the header offset, and its new selected state.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter;

public interface OnMultiSelectionChangeListener {

    void onSelectionChanged(int position, boolean isItemSelected);
}
