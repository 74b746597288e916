/*
 * Combines an email-confirmation check with a login gate. Login calls go to an inner
 * CheckAuthPresenterImpl built for the same view and request code. checkConfirmed stores its own
 * payload and runs a CheckConfirmedInteractorImpl, whose answer may arrive after a network fetch.
 * Each interactor callback is dropped when no view is attached, so detaching before the answer
 * arrives discards it.
 */
package com.mitavik.mobile.lingvolive.verification.presenter;

import android.content.Intent;

import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.verification.interactor.CheckConfirmedInteractor;
import com.mitavik.mobile.lingvolive.verification.interactor.CheckConfirmedInteractorImpl;
import com.mitavik.mobile.lingvolive.verification.view.CheckConfirmedView;

public class CheckConfirmedPresenterImpl<T> implements CheckConfirmedInteractorImpl.CheckConfirmedListener, CheckConfirmedPresenter<CheckConfirmedView<T>, T> {
    private CheckAuthPresenter mCheckAuthPresenter;
    private CheckConfirmedInteractor mCheckConfirmedInteractor;
    private CheckConfirmedView<T> mView;
    private T mData;

    public CheckConfirmedPresenterImpl(BaseActivity activity, CheckConfirmedView<T> view, int requestCode) {
        mView = view;
        // The inner presenter keeps its own payload, separate from mData, so checkAuthorization
        // and checkConfirmed payloads stay apart.
        mCheckAuthPresenter = new CheckAuthPresenterImpl<>(mView, requestCode);
        mCheckConfirmedInteractor = new CheckConfirmedInteractorImpl(activity, this);
    }

    @Override
    public void checkConfirmed(T data) {
        mData = data;
        mCheckConfirmedInteractor.check();
    }

    @Override
    public void checkAuthorization(T data) {
        mCheckAuthPresenter.checkAuthorization(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCheckAuthPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clean() {
        // Clears both payloads; clearing only one would leave the other available for a later
        // delivery.
        mCheckAuthPresenter.clean();
        mData = null;
    }

    @Override
    public void onMailIsConfirmed() {
        if (mView != null) {
            mView.navigateToConfirmedTarget(mData);
        }
    }

    @Override
    public void onMailIsNotConfirmed() {
        if (mView != null) {
            mView.showDialogMailIsNotConfirmed();
        }
    }

    @Override
    public void onError(int errorResourceId) {
        if (mView != null) {
            mView.showError(errorResourceId);
        }
    }

    @Override
    public void attach(CheckConfirmedView<T> view) {
        // Keeps the inner presenter's view in step, so login navigation targets the same view.
        mView = view;
        mCheckAuthPresenter.attach(mView);
    }

    @Override
    public void detach() {
        mView = null;
        mCheckAuthPresenter.detach();
    }

}
