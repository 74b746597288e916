/*
 * Serializable pair of drawable and string resource ids for one banner. BannerManager returns it,
 * and the presenter copies both ids into the screen's BannersViewModel.
 */
package com.mitavik.mobile.lingvolive.store.banners.logic;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import java.io.Serializable;

public class BannerViewModel implements Serializable {

    /**
     * Both ids are 0 when BannerManager falls into its default case.
     */
    private int mImageId;
    private int mTextId;

    public BannerViewModel(@DrawableRes int imageId, @StringRes int textId) {
        mImageId = imageId;
        mTextId = textId;
    }

    public int getImageId() {
        return mImageId;
    }

    public void setImageId(@DrawableRes int imageId) {
        this.mImageId = imageId;
    }

    public int getTextId() {
        return mTextId;
    }

    public void setTextId(@StringRes int textId) {
        this.mTextId = textId;
    }
}
