/*
 * Decides whether the profile's email is confirmed. When the cached Profile singleton already says
 * so, it answers at once; otherwise it fetches the current profile over the network first. The
 * network path runs through a SingleOperationExecutor that reports back to this object through the
 * ResultCallbacks methods, and these turn the outcome into the listener's three callbacks. On that
 * path the answer arrives after check has returned.
 */
package com.mitavik.mobile.lingvolive.verification.interactor;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.wrapper.SingleOperationExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetActualProfileOperation;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public class CheckConfirmedInteractorImpl implements ResultCallbacks, CheckConfirmedInteractor {
    private final CheckConfirmedListener mListener;
    private BaseActivity mActivity;
    private SingleOperationExecutor mExecutor;

    public CheckConfirmedInteractorImpl(BaseActivity activity, CheckConfirmedListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void check() {
        if (Profile.getInstance().getIsEmailConfirmed()) {
            mListener.onMailIsConfirmed();
        } else {
            // A new executor is built on each unconfirmed check, with progress shown and this
            // object as its result listener.
            mExecutor = new SingleOperationExecutor(mActivity);
            mExecutor.init();
            mExecutor.setListener(this);
            mExecutor.setIsShowProgress(true);
            GetActualProfileOperation operation = new GetActualProfileOperation("com.mitavik.mobile.lingvolive.net.HttpEngine.TAG_DEFAULT");
            mExecutor.setOperation(operation);
            mExecutor.start();
        }
    }

    @Override
    public void onSuccess() {
        // Reads the singleton again once the fetch succeeds, so the answer reflects whatever state
        // the profile holds at that point.
        if (Profile.getInstance().getIsEmailConfirmed()) {
            mListener.onMailIsConfirmed();
        } else {
            mListener.onMailIsNotConfirmed();
        }
    }

    @Override
    public void onError(int responseCode, int errorResourceId) {
        mListener.onError(errorResourceId);
    }

    @Override
    public void onError(ErrorType errorType) {
        // Failures without a server response map to one fixed generic message resource.
        mListener.onError(R.string.error_request_failed);
    }


    public interface CheckConfirmedListener {
        void onMailIsConfirmed();

        void onMailIsNotConfirmed();

        void onError(int errorResourceId);
    }
}
