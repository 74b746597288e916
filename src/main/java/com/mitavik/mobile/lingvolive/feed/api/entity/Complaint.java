/*
 * Outgoing complaint about a post, filled once through the constructor; Gson writes the type
 * argument under the JSON key cause and the comment under comment.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Complaint {

    @SerializedName("comment")
    private String mComment;
    @SerializedName("cause")
    private String mType;
    @SerializedName("postId")
    private long mPostId;

    public Complaint(String comment, String type, long postId) {
        mComment = comment;
        mType = type;
        mPostId = postId;
    }

    public long getPostId() {
        return mPostId;
    }
}
