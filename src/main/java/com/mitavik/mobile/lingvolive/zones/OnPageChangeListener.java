/*
 * Callback with no arguments, invoked when a page changes.
 */
package com.mitavik.mobile.lingvolive.zones;

public interface OnPageChangeListener {
    void onPageChange();
}
