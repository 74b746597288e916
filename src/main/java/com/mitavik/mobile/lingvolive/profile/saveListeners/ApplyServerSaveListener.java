/*
 * Forwards the result of a server save to the profile fragment held by the base class. Success
 * calls onReceiveServerChanges, and both error forms are passed on unchanged. When no fragment is
 * set, every callback does nothing.
 */
package com.mitavik.mobile.lingvolive.profile.saveListeners;

import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;

public class ApplyServerSaveListener extends SaveListenerBase implements ResultCallbacks {
    @Override
    public void onSuccess() {
        if (mFragment != null) {
            mFragment.onReceiveServerChanges();
        }
    }

    @Override
    public void onError(int code, int errorId) {
        if (mFragment != null) {
            mFragment.onError(code, errorId);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (mFragment != null) {
            mFragment.onError(errorType);
        }
    }
}
