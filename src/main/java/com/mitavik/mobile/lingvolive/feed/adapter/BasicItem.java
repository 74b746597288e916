/*
 * Pairs a view-type code with the object a holder displays. The adapter routes rows by the type
 * and diffs them by the object's hashCode; neither value changes after construction.
 */
package com.mitavik.mobile.lingvolive.feed.adapter;

import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;

import java.io.Serializable;

public class BasicItem implements UniqueIdCallback, Serializable {

    private int mItemType;
    private Object mDataToBind;

    public BasicItem(int itemType, Object data) {
        mItemType = itemType;
        mDataToBind = data;
    }

    public int getItemType() {
        return mItemType;
    }

    public Object getDataToBind() {
        return mDataToBind;
    }
}
