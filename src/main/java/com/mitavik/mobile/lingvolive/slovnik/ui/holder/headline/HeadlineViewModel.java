/*
 * Carries the string resource id of a heading, which HeadlineViewHolder shows as the row text.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.headline;

import java.io.Serializable;

public class HeadlineViewModel implements Serializable {
    private int mResId;

    public HeadlineViewModel(int resId) {
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}
