/*
 * Declares the single call that starts a login-state check.
 */
package com.mitavik.mobile.lingvolive.verification.interactor;

public interface CheckAuthInteractor {
    void check();
}
