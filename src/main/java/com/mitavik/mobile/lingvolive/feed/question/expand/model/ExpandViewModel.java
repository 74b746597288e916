/*
 * Serializable holder of an item count, fixed at construction, and an expanded flag that starts
 * false and is toggled through setExpanded.
 */
package com.mitavik.mobile.lingvolive.feed.question.expand.model;

import java.io.Serializable;

public class ExpandViewModel implements Serializable{
    private int mItemCount;
    private boolean mIsExpanded;

    public ExpandViewModel(int itemCount) {
        mItemCount = itemCount;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setExpanded(boolean expanded) {
        this.mIsExpanded = expanded;
    }

    public int getItemCount() {
        return mItemCount;
    }

    /**
     * The hash depends only on the count (3 gives 3000), so the expanded flag never changes it;
     * equals is not overridden.
     */
    @Override
    public int hashCode() {
        return mItemCount * 1000;
    }
}
