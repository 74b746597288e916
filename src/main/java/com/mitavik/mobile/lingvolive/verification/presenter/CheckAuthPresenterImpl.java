/*
 * Runs a login gate for a view. checkAuthorization stores the payload and asks the interactor,
 * whose synchronous answer either forwards the payload to the view or sends the view to log in
 * with this presenter's request code. If onActivityResult later reports RESULT_OK with that same
 * request code, the stored payload is delivered then.
 */
package com.mitavik.mobile.lingvolive.verification.presenter;

import android.app.Activity;
import android.content.Intent;

import com.mitavik.mobile.lingvolive.verification.interactor.CheckAuthInteractor;
import com.mitavik.mobile.lingvolive.verification.interactor.CheckAuthInteractorImpl;
import com.mitavik.mobile.lingvolive.verification.view.CheckAuthView;

public class CheckAuthPresenterImpl<T> implements CheckAuthInteractorImpl.CheckAuthListener, CheckAuthPresenter<CheckAuthView<T>, T> {
    private final int mRequestCode;
    private CheckAuthView mView;
    private T mData;
    private CheckAuthInteractor mAuthInteractor;

    public CheckAuthPresenterImpl(CheckAuthView view, int requestCode) {
        mAuthInteractor = new CheckAuthInteractorImpl(this);
        mView = view;
        mRequestCode = requestCode;
    }

    @Override
    public void checkAuthorization(T data) {
        mData = data;
        mAuthInteractor.check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions must hold. A cancelled login or another screen's result leaves the
        // payload unsent, and it stays stored until clean or the next check.
        if (resultCode == Activity.RESULT_OK && canHandle(requestCode)) {
            mView.navigateToAuthTarget(mData);
        }
    }

    @Override
    public void clean() {
        mData = null;
    }

    @Override
    public void attach(CheckAuthView view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public void onLoggedIn() {
        mView.navigateToAuthTarget(mData);
    }

    @Override
    public void onLoggedOff() {
        mView.navigateToAuth(mRequestCode);
    }

    private boolean canHandle(int requestCode) {
        return mRequestCode == requestCode;
    }

}
