/*
 * Gson fills the fields from the JSON keys shown. As a Parcelable the object can travel in a
 * Bundle: writeToParcel and the Parcel constructor handle the five fields in one fixed order.
 * equals and hashCode both cover all five fields, so two comments are equal only when id, post id,
 * text, author and time all match.
 */
package com.mitavik.mobile.lingvolive.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.utils.EqualsUtil;
import com.google.gson.annotations.SerializedName;

/**
 * A comment of a feed request, as the server sends it; kept with the request when it is parcelled.
 */
public class Comment implements Parcelable {
    @SerializedName("id")
    private long mId;
    @SerializedName("postId")
    private long mPostId;
    @SerializedName("text")
    private String mText;
    @SerializedName("authorId")
    private String mAuthorId;
    @SerializedName("createdTime")
    private String mCreatedTime;

    public Comment() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, two longs then three strings. Adding a
     * field means changing both methods.
     */
    protected Comment(Parcel in) {
        mId = in.readLong();
        mPostId = in.readLong();
        mText = in.readString();
        mAuthorId = in.readString();
        mCreatedTime = in.readString();
    }

    /**
     * Android looks this field up by name when rebuilding comments from a Parcel.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mPostId);
        dest.writeString(mText);
        dest.writeString(mAuthorId);
        dest.writeString(mCreatedTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Comment)) return false;
        Comment comment = (Comment) o;
        return mId == comment.mId
                && mPostId == comment.mPostId
                && EqualsUtil.areEqual((Object) mText, comment.mText)
                && EqualsUtil.areEqual((Object) mAuthorId, comment.mAuthorId)
                && EqualsUtil.areEqual((Object) mCreatedTime, comment.mCreatedTime);
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by xoring its high and low halves. Example: mId 5 gives 5,
        // and mId -1 gives 0.
        int result = (int) (mId ^ (mId >>> 32));
        result = 31 * result + (int) (mPostId ^ (mPostId >>> 32));
        // Null strings add 0, so a comment with no text still hashes.
        result = 31 * result + (mText != null ? mText.hashCode() : 0);
        result = 31 * result + (mAuthorId != null ? mAuthorId.hashCode() : 0);
        return 31 * result + (mCreatedTime != null ? mCreatedTime.hashCode() : 0);
    }
}
