/*
 * Describes one image reference, with ids, a pixel size and an optional file name. Gson or
 * fromJson fill it from JSON, and toJson writes it back. It also travels through Android parcels,
 * where writeToParcel and the creator share one field order, and Author and Post hold it as
 * picture and image info.
 */
package com.mitavik.mobile.lingvolive.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.utils.EqualsUtil;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPicPreview implements Parcelable {
    @SerializedName("id")
    private int mId;
    @SerializedName("imageId")
    private int mImageId;
    @SerializedName("width")
    private int mWidth;
    @SerializedName("height")
    private int mHeight;
    @SerializedName("fileName")
    private String mFileName;

    public UserPicPreview() {
    }

    /**
     * Copies every field through the getters, so the argument must not be null.
     */
    public UserPicPreview(UserPicPreview imageInfo) {
        mId = imageInfo.getId();
        mImageId = imageInfo.getImageId();
        mWidth = imageInfo.getWidth();
        mHeight = imageInfo.getHeight();
        mFileName = imageInfo.getFileName();
    }

    /**
     * The four ints are required, and getInt throws JSONException when one is missing. fileName is
     * read only when present and otherwise stays null.
     */
    public static UserPicPreview fromJson(JSONObject json) throws JSONException {
        UserPicPreview result = new UserPicPreview();
        result.mId = json.getInt("id");
        result.mImageId = json.getInt("imageId");
        result.mHeight = json.getInt("height");
        result.mWidth = json.getInt("width");
        if (json.has("fileName"))
            result.mFileName = json.getString("fileName");
        return result;
    }

    public int getId() {
        return mId;
    }

    public int getImageId() {
        return mImageId;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getFileName() {
        return mFileName;
    }

    /**
     * Case-sensitive suffix check: a file named x.gif counts, x.GIF does not, and a null name
     * never does.
     */
    public boolean isGif() {
        return mFileName != null && mFileName.endsWith(".gif");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order id, imageId, width, height, fileName, which createFromParcel reads
     * back in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mId);
        parcel.writeInt(mImageId);
        parcel.writeInt(mWidth);
        parcel.writeInt(mHeight);
        parcel.writeString(mFileName);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObjectWrapper = new JSONObject();
        jsonObjectWrapper.put("id", mId);
        jsonObjectWrapper.put("imageId", mImageId);
        jsonObjectWrapper.put("width", mWidth);
        jsonObjectWrapper.put("height", mHeight);
        // org.json drops a key whose value is put as null, so a missing file name is omitted here
        // and fromJson leaves it null on the way back.
        jsonObjectWrapper.put("fileName", mFileName);
        return jsonObjectWrapper;
    }

    @Override
    public int hashCode() {
        // For example, id 1, imageId 2, width 3, height 4 and no file name hash to 986110.
        int result = mId;
        result = 31 * result + mImageId;
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        result = 31 * result + (mFileName != null ? mFileName.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserPicPreview)) return false;

        UserPicPreview that = (UserPicPreview) o;

        // Compares the same five fields that hashCode uses, so equal previews share a hash.
        if (!EqualsUtil.areEqual(mId, that.mId)) return false;
        if (!EqualsUtil.areEqual(mImageId, that.mImageId)) return false;
        if (!EqualsUtil.areEqual(mHeight, that.mHeight)) return false;
        if (!EqualsUtil.areEqual(mWidth, that.mWidth)) return false;
        if (!EqualsUtil.areEqual(mFileName, that.mFileName))
            return false;

        return true;
    }

    public static final Parcelable.Creator<UserPicPreview> CREATOR = new Parcelable.Creator<UserPicPreview>() {
        @Override
        public UserPicPreview createFromParcel(Parcel parcel) {
            UserPicPreview userPicPreview = new UserPicPreview();
            userPicPreview.mId = parcel.readInt();
            userPicPreview.mImageId = parcel.readInt();
            userPicPreview.mWidth = parcel.readInt();
            userPicPreview.mHeight = parcel.readInt();
            userPicPreview.mFileName = parcel.readString();
            return userPicPreview;
        }

        @Override
        public UserPicPreview[] newArray(int count) {
            return new UserPicPreview[count];
        }
    };
}
