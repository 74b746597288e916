/*
 * Image metadata from JSON, made up of two ids, a pixel width and height, a rotation flag and a
 * file name, with setters so the fields can also be filled in code. The rotation flag and file
 * name have no getters; the file name is read only through isGif.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Image implements Serializable {

    @SerializedName("id")
    private long mId;

    @SerializedName("imageContentId")
    private long mImageContentId;

    @SerializedName("width")
    private int mWidth;

    @SerializedName("height")
    private int mHeight;

    @SerializedName("isRotated")
    private boolean mIsRotated;

    @SerializedName("fileName")
    private String mFileName;

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public long getImageContentId() {
        return mImageContentId;
    }

    public void setImageContentId(long mImageContentId) {
        this.mImageContentId = mImageContentId;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setRotated(boolean isRotated) {
        mIsRotated = isRotated;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    /**
     * Case-sensitive suffix test on the file name: null gives false, "a.gif" gives true and
     * "a.GIF" gives false.
     */
    public boolean isGif() {
        return mFileName != null && mFileName.endsWith(".gif");
    }
}
