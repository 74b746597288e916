/*
 * Post kinds as carried in the postType JSON field and held by Post.getPostType; All sits beside
 * the three kinds that have Post subclasses.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public enum PostType implements Serializable {
    @SerializedName("All")
    All,
    @SerializedName("Note")
    Note,
    @SerializedName("Translation")
    Translation,
    @SerializedName("Question")
    Question
}
