/*
 * Callback contract with one method for each vertical scroll direction.
 */
package com.mitavik.mobile.lingvolive.ui;

public interface OnDirectionScrollListener {
    void onScrollUp();

    void onScrollDown();
}
