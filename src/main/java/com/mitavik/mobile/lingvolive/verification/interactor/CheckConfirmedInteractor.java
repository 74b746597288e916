/*
 * Declares the single call that starts an email-confirmation check.
 */
package com.mitavik.mobile.lingvolive.verification.interactor;

public interface CheckConfirmedInteractor {
    void check();
}
