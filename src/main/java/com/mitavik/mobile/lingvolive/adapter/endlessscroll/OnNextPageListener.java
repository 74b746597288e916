/*
 * Single callback made when the endless-scroll logic requests the next page.
 */
package com.mitavik.mobile.lingvolive.adapter.endlessscroll;

public interface OnNextPageListener {
    void onNextPage();
}
