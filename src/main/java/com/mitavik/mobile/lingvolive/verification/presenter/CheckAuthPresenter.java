/*
 * Presenter contract for gating an action on login: checkAuthorization carries the payload,
 * onActivityResult resumes after login, and clean drops the payload.
 */
package com.mitavik.mobile.lingvolive.verification.presenter;

import android.content.Intent;

import com.mitavik.mobile.lingvolive.verification.view.CheckAuthView;

public interface CheckAuthPresenter<T extends CheckAuthView<V>, V> extends MvpPresenter<T> {
    void checkAuthorization(V data);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void clean();
}
