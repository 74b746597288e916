/*
 * Serializable view model holding an integer state, which starts at 2, and an error code, both
 * changed only through plain setters.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel;

import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;

@RxMvpViewModel
public class LatAmPremiumViewModel implements EmptyViewModel, Serializable {

    private int mState = 2;

    private int mErrorCode;

    //<editor-fold desc="Getters and setters">
    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }
    //</editor-fold>

    @Override
    public boolean isEmpty() {
        // Returns false unconditionally, so the model counts as having content even before any
        // setter has run.
        return false;
    }
}
