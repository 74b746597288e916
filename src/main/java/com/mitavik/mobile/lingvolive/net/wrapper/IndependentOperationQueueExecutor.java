/*
 * Queue executor built with no activity whose errors can be swallowed. In silent mode an error is
 * recorded and then handled as a success, so the queue moves on to the next operation instead of
 * stopping; outside silent mode errors take the normal path, which empties the queue.
 */
package com.mitavik.mobile.lingvolive.net.wrapper;

import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;

public class IndependentOperationQueueExecutor extends OperationQueueExecutor {
    private boolean mHasErrorOcurred;
    private boolean mIsSilentMode;

    protected IndependentOperationQueueExecutor() {
        super(null);
    }

    @Override
    public void init() {
        super.init();

        // The error flag is reset on each init, so it covers only the run that follows.
        mHasErrorOcurred = false;
    }

    @Override
    protected void specificPrepare() {

    }

    public boolean getIsSilentMode() { return mIsSilentMode; }

    @Override
    public void onError(int errorCode, int errorResId) {
        mHasErrorOcurred = true;

        if (mIsSilentMode) {
            // This is the queue's onSuccess, so the next queued operation runs as if this one had
            // succeeded, and the listener hears only success at the end.
            onSuccess();
        }
        else {
            super.onError(errorCode, errorResId);
        }
    }

    @Override
    public void onError(ResultCallbacks.ErrorType type) {
        mHasErrorOcurred = true;

        if (mIsSilentMode) {
            onSuccess();
        }
        else {
            super.onError(type);
        }
    }

}
