/*
 * Callbacks reporting whether the list's first position is visible.
 */
package com.mitavik.mobile.lingvolive.adapter.endlessscroll;

public interface OnFirstItemListener {

    void onShowFirstItem();

    void onHideFirstItem();
}
