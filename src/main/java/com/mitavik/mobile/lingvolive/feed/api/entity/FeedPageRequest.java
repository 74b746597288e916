/*
 * Request part of a FeedPage as read from JSON, holding only a cursor string with a getter.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class FeedPageRequest implements Serializable {

    @SerializedName("cursor")
    private String mCursor;

    public String getCursor() {
        return mCursor;
    }
}
