/*
 * Base for fragments that receive network results through ResultCallbacks from an executor that
 * the subclass assigns. The listener is attached in onResume and released in onPause, so executor
 * must be set before the first onResume. On error the executor is cleared first, and a dialog is
 * then shown only if the fragment is visible.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.wrapper.OperationExecutorBase;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;

public abstract class ResultCallbacksBaseFragment extends BaseFragment
        implements ResultCallbacks {

    protected OperationExecutorBase executor;

    public int getOperationId(){
        return executor.getOperationId();
    }

    @Override
    public void onError(int operationId, int errorType) {
        // Stop the current request on error
        if (executor !=null)
            executor.clear();

        if (!checkVisible())
            return;

        // An errorType other than -1 takes priority. Otherwise operationId 400 shows the
        // bad-request message, 404 shows nothing, and any other value except -1 shows the generic
        // failure message.
        if (errorType != -1) {
            Dialog.showError(activity, errorType);
        } else if (operationId != -1) {
            switch (operationId) {
                case 400:
                    Dialog.showError(activity, R.string.error_bad_request);
                    break;
                case 404:
                    break;
                default:
                    Dialog.showError(activity, R.string.error_request_failed);
                    break;
            }
        }
    }


    @Override
    public void onError(ErrorType errorType) {
        if (executor !=null)
            executor.clear();

        if (!checkVisible())
            return;

        if (errorType == ErrorType.MailIsNotFree)
            Dialog.showError(activity, R.string.registration_email_taken);
    }

    @Override
    public void onResume() {
        super.onResume();
        executor.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        executor.releaseListener();
    }
}
