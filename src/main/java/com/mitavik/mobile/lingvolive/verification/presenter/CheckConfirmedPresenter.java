/*
 * Adds an email-confirmation check to the login-gate presenter contract, using the same payload
 * type.
 */
package com.mitavik.mobile.lingvolive.verification.presenter;

import com.mitavik.mobile.lingvolive.verification.view.CheckConfirmedView;

public interface CheckConfirmedPresenter<T extends CheckConfirmedView<V>, V> extends CheckAuthPresenter<T, V> {
    void checkConfirmed(V data);
}
