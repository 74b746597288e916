/*
 * Screen data for the banners view, holding a drawable and a string resource id. It is
 * Serializable so the object-stream based view state can write it out. isEmpty always returns
 * false, so a banner is never treated as empty, even when both ids are 0.
 */
package com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel;

import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;

@RxMvpViewModel
public class BannersViewModel implements EmptyViewModel, Serializable {

    private int mImageResId;
    private int mTextResId;

    /**
     * The second parameter, named textId, is stored as mTextResId.
     */
    public BannersViewModel(int imageResId, int textId) {
        mImageResId = imageResId;
        mTextResId = textId;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public int getImageResId() {
        return mImageResId;
    }

    public void setImageResId(int imageResId) {
        mImageResId = imageResId;
    }

    public int getTextResId() {
        return mTextResId;
    }

    public void setTextResId(int textResId) {
        mTextResId = textResId;
    }
}
