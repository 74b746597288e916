/*
 * A text post, optionally with one image, built on Post. It maps textLanguageId and
 * aboutLanguageId onto Post's source and target language pair, and keeps mImageId as a boxed Long
 * so a note without an image can hold null.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Note extends Post implements Serializable {

    @SerializedName("text")
    private String mText;

    @SerializedName("textLanguageId")
    private int mTextLanguageId;

    @SerializedName("aboutLanguageId")
    private int mAboutLanguageId;

    @SerializedName("imageId")
    private Long mImageId;

    public Long getImageId() {
        return mImageId;
    }

    public void setImageId(Long imageId) {
        this.mImageId = imageId;
    }

    public void setTextLanguageId(int textLanguageId) {
        mTextLanguageId = textLanguageId;
    }

    public void setAboutLanguageId(int aboutLanguageId) {
        mAboutLanguageId = aboutLanguageId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    /**
     * The textLanguageId value fills the source side of Post's pair and aboutLanguageId the target
     * side; setTextLanguageId and setAboutLanguageId change what these two return.
     */
    @Override
    public int getSourceLanguageId() {
        return mTextLanguageId;
    }

    @Override
    public int getTargetLanguageId() {
        return mAboutLanguageId;
    }
}
