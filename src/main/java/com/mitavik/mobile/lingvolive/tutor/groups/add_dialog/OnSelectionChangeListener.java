/*
 * Called with the data position of a tapped row, with the header row not counted.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add_dialog;

public interface OnSelectionChangeListener {
    void onSelectionChanged(int position);
}
