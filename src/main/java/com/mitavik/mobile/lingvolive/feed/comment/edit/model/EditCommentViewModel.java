/*
 * Holds a user id, author name, image id and a has-comments flag, and can save them into an
 * Android Parcel and rebuild them from one. writeToParcel and the private Parcel constructor must
 * handle the fields in the same order: user id, author name, image id, then the flag as an int.
 * Changing the order in only one of them would mix up the restored values.
 */
package com.mitavik.mobile.lingvolive.feed.comment.edit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class EditCommentViewModel implements Parcelable {
    private String mAuthorName;

    private String mUserId;

    private long mImageId;

    /**
     * The public constructor does not set this flag, so it stays false until setHasComments is
     * called.
     */
    private boolean mHasComments;

    public EditCommentViewModel(@Nullable String userId, @Nullable String authorName, long imageId) {
        mUserId = userId;
        mAuthorName = authorName;
        mImageId = imageId;
    }

    private EditCommentViewModel(Parcel parcel) {
        mUserId = parcel.readString();
        mAuthorName = parcel.readString();
        mImageId = parcel.readLong();
        // Any int other than 1 reads back as false. writeToParcel only ever writes 1 or 0.
        mHasComments = parcel.readInt() == 1;
    }

    @Nullable
    public String getAuthorName() {
        return mAuthorName;
    }

    @Nullable
    public String getUserId() {
        return mUserId;
    }

    public long getImageId() {
        return mImageId;
    }

    public boolean isHasComments() {
        return mHasComments;
    }

    public void setHasComments(boolean hasComments) {
        this.mHasComments = hasComments;
    }

    /**
     * Parcelable
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mUserId);
        dest.writeString(mAuthorName);
        dest.writeLong(mImageId);
        // The flag is stored as an int: true becomes 1 and false becomes 0, which is the form the
        // Parcel constructor reads back.
        dest.writeInt(mHasComments ? 1 : 0);
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray returns an array of the given
     * size with every slot null.
     */
    public static final Parcelable.Creator<EditCommentViewModel> CREATOR = new Parcelable.Creator<EditCommentViewModel>() {

        @Override
        public EditCommentViewModel createFromParcel(Parcel source) {
            return new EditCommentViewModel(source);
        }

        @Override
        public EditCommentViewModel[] newArray(int size) {
            return new EditCommentViewModel[size];
        }
    };
}
