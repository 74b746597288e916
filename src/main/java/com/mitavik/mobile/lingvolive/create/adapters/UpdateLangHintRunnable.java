/*
 * Runnable that tells an attached listener to refresh its language views, for the source side or
 * the other side as fixed at construction. attachFragment and detachFragment swap the listener in
 * and out.
 */
package com.mitavik.mobile.lingvolive.create.adapters;

import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;

public class UpdateLangHintRunnable implements Runnable {
    private final boolean mIsSource;
    private UpdateUIOnLangChange mListener;

    public UpdateLangHintRunnable(boolean isSource) {
        mIsSource = isSource;
    }

    public void attachFragment(UpdateUIOnLangChange listener) {
        mListener = listener;
    }

    public void detachFragment() {
        mListener = null;
    }

    @Override
    public void run() {
        // Running after detachFragment, or before any attach, does nothing.
        if (mListener != null) {
            mListener.updateLangInViews(mIsSource);
        }
    }
}
