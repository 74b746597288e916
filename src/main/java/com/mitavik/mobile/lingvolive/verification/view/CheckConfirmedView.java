/*
 * Adds confirmation outcomes to the login-gate view: proceed, prompt, or error.
 */
package com.mitavik.mobile.lingvolive.verification.view;

public interface CheckConfirmedView<T> extends CheckAuthView<T> {
    void showDialogMailIsNotConfirmed();

    void navigateToConfirmedTarget(T data);

    void showError(int errorResourceId);
}
