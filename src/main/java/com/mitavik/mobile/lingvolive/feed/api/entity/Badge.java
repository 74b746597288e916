/*
 * Holds a user's badge as read by Gson from JSON: its level from BadgeType and two integer
 * language ids, exposed through getters only.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Badge implements Serializable {

    @SerializedName("type")
    private BadgeType mType;

    /**
     * Both language ids are plain ints, so a field absent from the JSON reads as 0.
     */
    @SerializedName("firstLanguageId")
    private int mFirstLanguageId;

    @SerializedName("secondLanguageId")
    private int mSecondLanguageId;

    public int getFirstLanguageId() {
        return mFirstLanguageId;
    }

    public int getSecondLanguageId() {
        return mSecondLanguageId;
    }

    public BadgeType getType() {
        return mType;
    }

}
