/*
 * Checks the shared AuthData login flag on each call and reports the outcome synchronously to the
 * listener given at construction, calling exactly one of its two callbacks.
 */
package com.mitavik.mobile.lingvolive.verification.interactor;

import com.mitavik.mobile.lingvolive.auth.AuthData;

public class CheckAuthInteractorImpl implements CheckAuthInteractor {
    private final CheckAuthListener mListener;

    public CheckAuthInteractorImpl(CheckAuthListener listener) {
        mListener = listener;
    }

    @Override
    public void check() {
        if (AuthData.getInstance().isLogIn()) {
            mListener.onLoggedIn();
        } else {
            mListener.onLoggedOff();
        }
    }

    public interface CheckAuthListener {
        void onLoggedIn();

        void onLoggedOff();
    }
}
