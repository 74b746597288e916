/*
 * Badge levels, each constant mapped by Gson from the capitalised JSON string in its
 * SerializedName, with NONE as a level of its own.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public enum BadgeType implements Serializable {

    @SerializedName("Bronze")
    BRONZE,
    @SerializedName("Silver")
    SILVER,
    @SerializedName("Gold")
    GOLD,
    @SerializedName("None")
    NONE;
}
