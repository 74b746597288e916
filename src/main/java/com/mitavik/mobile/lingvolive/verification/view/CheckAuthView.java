/*
 * View side of the login gate: open login, or proceed.
 */
package com.mitavik.mobile.lingvolive.verification.view;

public interface CheckAuthView<T> {
    void navigateToAuth(int requestCode);

    void navigateToAuthTarget(T data);
}
