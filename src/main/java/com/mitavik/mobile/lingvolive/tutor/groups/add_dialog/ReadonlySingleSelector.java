/*
 * Read-only view of the single selected position, so the adapter can query it but not change it.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add_dialog;

public interface ReadonlySingleSelector {
    int getSelectedPosition();
}
