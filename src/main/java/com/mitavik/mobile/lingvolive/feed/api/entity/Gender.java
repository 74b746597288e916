/*
 * User gender values, mapped by Gson from the JSON strings Undefined, Male and Female.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public enum Gender implements Serializable {
    @SerializedName("Undefined")
    UNDEFINED,
    @SerializedName("Male")
    MALE,
    @SerializedName("Female")
    FEMALE
}
