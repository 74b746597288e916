/*
 * Holds what a note card shows: its text, an optional image, an expanded flag, and the post id
 * used by the read-more and copy actions. It is Serializable. The hash mixes the text, the image
 * and the expanded flag; the post id is not part of it.
 */
package com.mitavik.mobile.lingvolive.feed.note.model;

import com.mitavik.mobile.lingvolive.feed.api.entity.Image;

import java.io.Serializable;

public class NoteViewModel implements Serializable {

    private String mText;
    private Image mImage;
    private boolean mExpanded;
    private long mPostId;

    public NoteViewModel(String text, Image image, boolean expanded, long postId) {
        mText = text;
        mImage = image;
        mExpanded = expanded;
        mPostId = postId;
    }

    public long getPostId() {
        return mPostId;
    }

    public String getText() {
        return mText;
    }

    public Image getImage() {
        return mImage;
    }

    @Override
    public int hashCode() {
        // Null text or image contributes 0, and each later field first multiplies the running
        // value by 31.
        int result = mText != null ? mText.hashCode() : 0;
        result = 31 * result + (mImage != null ? mImage.hashCode() : 0);
        result = 31 * result + (mExpanded ? 1 : 0);
        return result;
    }
}
