/*
 * Shared state and callback handling for executors that run BasicNetworkOperations and can show
 * progress through ProgressBarOperation. It tracks the current operation, a processing flag that
 * start sets and that init or any result callback clears, an opt-in progress flag, and a result
 * object. prepare connects the current operation's result handler back to this executor so that
 * its callbacks land here, then runs the subclass hook. Each result callback hides progress if it
 * was enabled and then forwards to the inherited mListener when one is set.
 */
package com.mitavik.mobile.lingvolive.net.wrapper;

import android.app.Activity;

import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.BasicNetworkOperation;
import com.mitavik.mobile.lingvolive.profile.ProgressBarOperation;

public abstract class OperationExecutorBase extends ProgressBarOperation {

    protected BasicNetworkOperation mCurrentOperation;

    private boolean mIsShowProgress;
    private Object mResult;
    private boolean mIsProcessing;

    public OperationExecutorBase(Activity activity) {
        super(activity);

        mCurrentOperation = null;

        mIsShowProgress = false;
        mIsProcessing = false;
    }

    public void setIsShowProgress(boolean show) { mIsShowProgress = show; }
    public boolean isShowProgress() { return mIsShowProgress; }

    public boolean isProcessing() { return mIsProcessing; }

    /**
     * Needs mCurrentOperation to be non-null; a missing result handler fails here with the
     * operation's class name before anything runs.
     */
    void prepare() {
        if(mCurrentOperation.getResultHandler() == null) {
            throw new NullPointerException(String.format("ResultHandler was not set on Operation : %s ", mCurrentOperation.getClass().getSimpleName()));
        }

        // This is how results flow back: the handler now reports success or error to this
        // executor.
        mCurrentOperation.getResultHandler().setListener(this);

        specificPrepare();
    }

    protected abstract void specificPrepare();

    /**
     * False after init or clear, and also after setResult(null).
     */
    public boolean hasResult() { return mResult != null; }
    public Object getResult() { return mResult; }
    @Override
    public void setResult(Object result) {mResult = result; }

    /**
     * Resets processing and result but keeps the progress flag; clear does the opposite, turning
     * progress off and leaving mIsProcessing as it is.
     */
    public void init() {
        mIsProcessing = false;

        mResult = null;
    }

    public void clear() {
        // After clear, progress stays off until setIsShowProgress(true) is called again.
        mIsShowProgress = false;

        mResult = null;
    }
    public void start() {
        mIsProcessing = true;
    }

    public int getOperationId() {
        // Returns 0 when no operation has been taken yet, for example right after init.
        return mCurrentOperation == null
                ? 0
                : mCurrentOperation.getOperationId();
    }

    @Override
    public void onSuccess() {
        mIsProcessing = false;

        // Hides only when progress was enabled, matching the show() that start calls under the
        // same flag.
        if (mIsShowProgress) hide();

        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    @Override
    public void onError(int errorCode, int errorResId) {
        mIsProcessing = false;

        if (mIsShowProgress) hide();

        if(mListener != null) {
            mListener.onError(errorCode, errorResId);
        }
    }

    @Override
    public void onError(ResultCallbacks.ErrorType type) {
        mIsProcessing = false;

        if (mIsShowProgress) hide();

        if(mListener != null) {
            mListener.onError(type);
        }
    }

}
