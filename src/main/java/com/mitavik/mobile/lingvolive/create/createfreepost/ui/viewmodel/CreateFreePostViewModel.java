/*
 * Plain Serializable bean with a getter and a setter for each field; no setter checks its value.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel;

import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;

/**
 * Form state of a note: the attached photo ("" for none), whether the language hint shows, and
 * the id of the created note.
 */
@RxMvpViewModel
public class CreateFreePostViewModel implements EmptyViewModel, Serializable {
    /**
     * hasPhoto treats both null and an empty path as no photo, so setPhotoPath(null) also clears
     * the photo.
     */
    private String mPhotoPath = "";
    private boolean mShowLanguageHint;
    /**
     * Stays 0 until setPostId is called.
     */
    private long mPostId;

    /**
     * The form is always shown, filled or not.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    public String getPhotoPath() {
        return mPhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        mPhotoPath = photoPath;
    }

    public boolean hasPhoto() {
        // The null check keeps hasPhoto from throwing after setPhotoPath(null).
        return mPhotoPath != null && !mPhotoPath.isEmpty();
    }

    public boolean isShowLanguageHint() {
        return mShowLanguageHint;
    }

    public void setShowLanguageHint(boolean showLanguageHint) {
        mShowLanguageHint = showLanguageHint;
    }

    public long getPostId() {
        return mPostId;
    }

    public void setPostId(long postId) {
        mPostId = postId;
    }
}
