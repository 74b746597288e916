/*
 * Carries one string resource id that RetryViewHolder shows as the row heading.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.retry;

import java.io.Serializable;

public class RetryViewModel implements Serializable {

    private int mResId;

    public RetryViewModel(int resId) {
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}
