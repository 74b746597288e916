/*
 * Queue executor that registers itself as the cancel listener of the progress dialog when it
 * starts. When the user cancels, it only marks the queue as cancelled; the running operation still
 * finishes, and its callback then clears the queue instead of moving on. It also keeps the name
 * reported by a GetCodeOwnerOperation for the caller to read with getName.
 */
package com.mitavik.mobile.lingvolive.net.wrapper;

import android.app.Activity;
import android.app.DialogFragment;

import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetCodeOwnerOperation;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnCancelProgressDialogListener;

public class ActivationQueueExecutor extends OperationQueueExecutor implements OnCancelProgressDialogListener {
    private String mUserName;

    public ActivationQueueExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public void start() {
        // Registering before super.start means the listener is in place before show() may display
        // the dialog.
        setOnDismissListener(this);
        super.start();
    }

    @Override
    protected void specificPrepare() {

    }

    @Override
    public void onSuccess() {
        if(mCurrentOperation instanceof GetCodeOwnerOperation) {
            // The name is read before super.onSuccess, because that call polls the next operation
            // into mCurrentOperation.
            mUserName = ((GetCodeOwnerOperation)mCurrentOperation).getName();
        }

        super.onSuccess();
    }

    @Override
    public void onCancelProgressDialog(DialogFragment dialog) {
        // Only sets the flag checked by onSuccess and onError; the operation already running is
        // not stopped.
        isCancelPending = true;
    }

    public String getName() { return mUserName; }
}
