/*
 * Extends the request model with translation text, example translation, a message, image info, a
 * dislike count and flag, and a nested Request with its id and author. Gson fills the fields from
 * JSON. Parcelling first writes and reads all inherited Request fields and then the fields
 * declared here in one fixed order, which the creator mirrors. Equality requires the exact same
 * class and equal inherited fields before it compares the fields declared here.
 */
package com.mitavik.mobile.lingvolive.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Post extends Request implements UniqueIdAndComparableCallback {

    @SerializedName("translation")
    private String mTranslation;
    @SerializedName("exampleTranslation")
    private String mExampleTranslation;
    @SerializedName("dislikesCount")
    private int mDislikesCount;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("request")
    private Request mRequest;
    @SerializedName("requestId")
    private String mRequestId;
    @SerializedName("imageInfo")
    private UserPicPreview mImageInfo;
    @SerializedName("disliked")
    private boolean mDisliked;
    @SerializedName("requestAuthor")
    private Author mRequestAuthor;
    @SerializedName("gender")
    private String mGender;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a Post never equals a plain Request, matching
        // Request.equals.
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited request fields, including the answers and comments arrays, are compared first.
        if (!super.equals(o)) return false;

        Post post = (Post) o;

        if (mDisliked != post.mDisliked) return false;
        if (mDislikesCount != post.mDislikesCount) return false;
        if (mExampleTranslation != null ? !mExampleTranslation.equals(post.mExampleTranslation) : post.mExampleTranslation != null)
            return false;
        if (mGender != null ? !mGender.equals(post.mGender) : post.mGender != null) return false;
        if (mImageInfo != null ? !mImageInfo.equals(post.mImageInfo) : post.mImageInfo != null)
            return false;
        if (mMessage != null ? !mMessage.equals(post.mMessage) : post.mMessage != null)
            return false;
        if (mRequestAuthor != null ? !mRequestAuthor.equals(post.mRequestAuthor) : post.mRequestAuthor != null)
            return false;
        if (mRequestId != null ? !mRequestId.equals(post.mRequestId) : post.mRequestId != null)
            return false;
        if (mTranslation != null ? !mTranslation.equals(post.mTranslation) : post.mTranslation != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the Request hash so that inherited fields contribute.
        int result = super.hashCode();
        result = 31 * result + (mTranslation != null ? mTranslation.hashCode() : 0);
        result = 31 * result + (mExampleTranslation != null ? mExampleTranslation.hashCode() : 0);
        result = 31 * result + mDislikesCount;
        result = 31 * result + (mRequestId != null ? mRequestId.hashCode() : 0);
        result = 31 * result + (mRequestAuthor != null ? mRequestAuthor.hashCode() : 0);
        result = 31 * result + (mRequest != null ? mRequest.hashCode() : 0);
        result = 31 * result + (mGender != null ? mGender.hashCode() : 0);
        result = 31 * result + (mDisliked ? 1 : 0);
        result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
        result = 31 * result + (mImageInfo != null ? mImageInfo.hashCode() : 0);
        return result;
    }

    public String getTranslation() {
        return mTranslation;
    }

    public String getExampleTranslation() {
        return mExampleTranslation;
    }

    public int getDislikesCount() {
        return mDislikesCount;
    }

    public void setDislikesCount(int dislikesCount) {
        mDislikesCount = dislikesCount;
    }

    public boolean isDisliked() {
        return mDisliked;
    }

    public void setDisliked(boolean disliked) {
        mDisliked = disliked;
    }

    /**
     * Uses the inherited post database id as the unique id. The implemented interfaces declare no
     * methods, so nothing outside this class fixes this signature.
     */
    public int getUniqueId() {
        return postDbId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Inherited fields go first, because the creator calls Request.readFromParcel before it
        // reads anything declared here.
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(mImageInfo, flags);
        parcel.writeString(mMessage);
        parcel.writeString(mTranslation);
        parcel.writeString(mExampleTranslation);
        parcel.writeInt(mDislikesCount);
        parcel.writeString(mRequestId);
        parcel.writeParcelable(mRequestAuthor, flags);
        parcel.writeParcelable(mRequest, flags);
        parcel.writeString(mGender);
        // The flag travels as 1 or 0, and the creator reads only 1 as true.
        parcel.writeInt(mDisliked ? 1 : 0);
    }

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel parcel) {
            Post post = new Post();
            // Fills the inherited fields on this same instance, consuming them in the order
            // Request.writeToParcel wrote them.
            Request.readFromParcel(parcel, post);
            post.mImageInfo = parcel.readParcelable(UserPicPreview.class.getClassLoader());
            post.mMessage = parcel.readString();
            post.mTranslation = parcel.readString();
            post.mExampleTranslation = parcel.readString();
            post.mDislikesCount = parcel.readInt();
            post.mRequestId = parcel.readString();
            post.mRequestAuthor = parcel.readParcelable(Author.class.getClassLoader());
            // The nested request was written with writeParcelable, so it may come back null.
            post.mRequest = parcel.readParcelable(Request.class.getClassLoader());
            post.mGender = parcel.readString();
            post.mDisliked = parcel.readInt() == 1;
            return post;
        }

        @Override
        public Post[] newArray(int count) {
            return new Post[count];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
