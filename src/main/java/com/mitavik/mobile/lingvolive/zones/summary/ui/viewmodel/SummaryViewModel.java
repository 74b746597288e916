/*
 * Carries the result of a like or unlike: the id acted on and whether it is now liked. isEmpty
 * always returns false, so every instance counts as content.
 */
package com.mitavik.mobile.lingvolive.zones.summary.ui.viewmodel;

import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;

@RxMvpViewModel
public class SummaryViewModel implements EmptyViewModel, Serializable {

    private long mId;
    private boolean mIsLike;

    public SummaryViewModel(long id, boolean isLike) {
        mId = id;
        mIsLike = isLike;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public long getId() {
        return mId;
    }

    public boolean isLike() {
        return mIsLike;
    }
}
