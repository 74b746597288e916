/*
 * Read-only comment on a post as parsed from JSON: a numeric id and owning post id, the text, a
 * string author id and the creation time.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class Comment implements Serializable {

    @SerializedName("id")
    private long mId;
    @SerializedName("postId")
    private long mPostId;
    @SerializedName("text")
    private String mText;
    /**
     * The JSON key authorId lands in mAutorId, which getAuthorId returns; its String type matches
     * Post.getAuthorId and the user map keys in FeedPage and RichPost.
     */
    @SerializedName("authorId")
    private String mAutorId;
    @SerializedName("createdTime")
    private Date mCreatedTime;

    public long getId() {
        return mId;
    }

    public long getPostId() {
        return mPostId;
    }

    public String getText() {
        return mText;
    }

    public String getAuthorId() {
        return mAutorId;
    }

    public Date getCreatedTime() {
        return mCreatedTime;
    }
}
