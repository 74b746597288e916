/*
 * Shared result handling for operations run on an activation queue executor created with the
 * activity. Subclasses call init before queuing work. initListeners and releaseListeners attach
 * and detach both the activity and this handler as the executor listener. The error callbacks
 * clear the queue and turn codes into error dialogs, but only while an attached activity is in the
 * foreground.
 */
package com.mitavik.mobile.lingvolive.feed.operationWrappers;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.wrapper.ActivationQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.OperationExecutorBase;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;

public abstract class ResponseHandlerBase implements ResultCallbacks {

    protected BaseActivity mActivity;
    protected OperationExecutorBase mExecutor;

    public ResponseHandlerBase(BaseActivity activity) {
        mActivity = activity;
        mExecutor = new ActivationQueueExecutor(activity);
    }

    protected void init() {
        mExecutor.init();
        mExecutor.setIsShowProgress(true);
        // Every run shows progress with the account activation message.
        mExecutor.setCustomProgressMessageId(R.string.ActivatingAccount2);
    }

    public void initListeners(BaseActivity activity) {
        mActivity = activity;
        mExecutor.setListener(this);
    }

    public void releaseListeners() {
        // With the activity null, every callback here returns before touching the UI.
        mActivity = null;
        mExecutor.setListener(null);
    }

    @Override
    public void onError(int code, int messageId) {
        // The queue is cleared before the activity check, so later operations are dropped even
        // when nothing can be shown.
        if (mExecutor != null) mExecutor.clear();
        if (mActivity == null)
            return;

        if (mActivity.isInForeground()) {
            // A message id other than -1 wins over the HTTP code. For example, messageId -1 with
            // code 500 falls to the default branch and shows httpErrorOther, while code 404 shows
            // nothing.
            if (messageId != -1)
                Dialog.showError(mActivity, messageId);
            else if (code != -1)
                switch (code) {
                    case 400:
                        Dialog.showError(mActivity, R.string.httpErrorBadParams);
                        break;
                    case 404:
                        break;
                    default:
                        Dialog.showError(mActivity, R.string.httpErrorOther);
                }
        }
    }

    @Override
    public void onError(ResultCallbacks.ErrorType errorType) {
        if (mExecutor != null) mExecutor.clear();
        if (mActivity == null)
            return;
        if (mActivity.isInForeground()) {
            // Only MailIsNotFree produces a dialog; other error types just clear the queue.
            if (errorType == ResultCallbacks.ErrorType.MailIsNotFree) {
                Dialog.showError(mActivity, R.string.WrongPassword);
            }
        }
    }

}
