/*
 * Runs account activation for a code and reports the outcome with dialogs. start queues a lookup
 * of the code's owner and then the activation request on the activation executor, and runs them
 * with a non-cancellable progress. On success, the owner name fills a confirmation dialog whose OK
 * opens the own profile or the login screen. An already-activated error shows a dialog whose OK
 * runs start again. initListeners and releaseListeners must bracket the host activity's lifetime,
 * since the callbacks and both dialogs do nothing while no activity is attached.
 */
package com.mitavik.mobile.lingvolive.feed.operationWrappers;

import android.app.DialogFragment;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.wrapper.ActivationQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.ActivateAccountOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetCodeOwnerOperation;
import com.mitavik.mobile.lingvolive.profile.OwnProfileActivity;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class ActivateOperationWrapper extends ResponseHandlerBase implements OnConfirmDialogListener {

    /**
     * Helper that shows the reactivation error dialog. It holds a host link only between
     * initListeners and releaseListeners.
     */
    private ActivateErrorDialogFragment mActivateErrorDialog;
    private String mTag;
    /**
     * Activation code sent by both queued operations. setCode must be called before start, because
     * both operations are built from its current value.
     */
    private String mCode;


    public ActivateOperationWrapper(BaseActivity activity, String tag) {
        super(activity);
        mTag = tag;
        mActivateErrorDialog = new ActivateErrorDialogFragment();
        mCode = null;
    }

    public void setCode(String code) {
        mCode = code;
    }

    @Override
    protected void init() {
        super.init();
        // Added after the base steps, so the executor is set up before it is made non-cancellable.
        mExecutor.setCancellable(false);
    }

    @Override
    public void initListeners(BaseActivity activity) {
        super.initListeners(activity);
        mActivateErrorDialog.setHost(this);
        mActivity = activity;
    }

    @Override
    public void releaseListeners() {
        super.releaseListeners();
        mActivateErrorDialog.setHost(null);
    }

    public void start() {
        // init runs on every start, including the retry from the error dialog, so each attempt
        // redoes the executor setup before queuing.
        init();
        // Queued in this order, owner lookup and then activation; both carry the same tag and
        // code.
        GetCodeOwnerOperation getCodeOwnerOperation = new GetCodeOwnerOperation(mTag, mCode);
        ((ActivationQueueExecutor) mExecutor).add(getCodeOwnerOperation);
        ActivateAccountOperation activateAccountOperation = new ActivateAccountOperation(mTag, mCode);
        ((ActivationQueueExecutor) mExecutor).add(activateAccountOperation);
        mExecutor.start();
    }


    private void showError() {
        mActivateErrorDialog.show();
    }

    @Override
    public void onSuccess() {
        if (mActivity == null) return;

        String name = ((ActivationQueueExecutor) mExecutor).getName();
        // A null name becomes an empty string, so the formatted message never prints "null".
        if (name == null) name = "";

        // The dialog appears only while the activity is in the foreground; otherwise success
        // passes silently.
        if (mActivity.isInForeground()) {
            // Local copies are needed because the lambda can capture only effectively final
            // values, and name is reassigned above.
            ActivateOperationWrapper activateOperationWrapper = this;
            String finalName = name;
            mActivity.runOnUiThread(() -> {
                Dialog.newVerticalConfirmButtonsDialogBuilder(activateOperationWrapper.mActivity)
                        .setMessage(String.format(activateOperationWrapper.mActivity.getString(R.string.acc_succ_activated), finalName))
                        .setPositiveButtonTextResourcesId(R.string.AlreadyAccountConfirm)
                        .setPositiveButtonTextColorResourcesId(R.color.vcbd_blue_color)
                        .setNegativeButtonTextResourcesId(R.string.Cancel)
                        .setNegativeButtonTextColorResourcesId(R.color.vcbd_gray_color)
                        .setCancellable(true)
                        .setOnDialogListener(activateOperationWrapper)
                        .show(activateOperationWrapper.mActivity);
            });
        }
    }

    @Override
    public void onError(int code, int messageId) {
        // For an already-activated error, the rest of the queue is cleared and the reactivation
        // dialog is offered. Its OK starts the whole sequence again.
        if (messageId == R.string.AlreadyActivatedError) {
            mExecutor.clear();
            if (mActivity != null && mActivity.isInForeground())
                showError();
        } else {
            // Other errors show something only for HTTP 400, with the message chosen by whether
            // the profile's email is confirmed. Unlike the base handler, this override does not
            // clear the queue for them and shows no dialog for other codes.
            if (code == 400) {
                if (mActivity != null && mActivity.isInForeground()) {
                    boolean isConfirmed = Profile.getInstance().getIsEmailConfirmed();
                    int messageResId = isConfirmed ? R.string.email_already_confirmed : R.string.change_password_confirm;
                    Dialog.showInfo(mActivity, messageResId, null);
                }

            }
        }
    }

    @Override
    public void onError(ResultCallbacks.ErrorType errorType) {
        // Error types fall back to the shared handling in the base class.
        super.onError(errorType);
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        if (mActivity == null) return;
        // OK opens the own profile for a logged-in user and the login screen otherwise.
        if (AuthData.getInstance().isLogIn()) {
            OwnProfileActivity.start(mActivity);
        } else {
            LoginActivity.startAuth(mActivity);
        }
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {
    }

    /**
     * Builds the reactivation info dialog and acts as its listener; OK restarts activation through
     * the host wrapper.
     */
    private static class ActivateErrorDialogFragment implements OnConfirmDialogListener {

        private ActivateOperationWrapper mOperationWrapper;

        public void setHost(ActivateOperationWrapper activateOperationWrapper) {
            mOperationWrapper = activateOperationWrapper;
        }

        public void show() {
            // A null host means the listeners were released, so nothing is shown.
            if (mOperationWrapper == null) return;
            if (mOperationWrapper.mActivity != null && mOperationWrapper.mActivity.isInForeground()) {
                Dialog.newInfoDialogBuilder(mOperationWrapper.mActivity)
                        .setTitleResourcesId(R.string.errorText)
                        .setMessageResourcesId(R.string.reactivation)
                        .setPositiveButtonTextResourcesId(R.string.Ok)
                        .setOnDialogListener(this)
                        .show(mOperationWrapper.mActivity);
            }
        }

        @Override
        public void onOkDialog(DialogFragment dialog) {
            // The dialog is dismissed first, so it closes even when no host or foreground activity
            // remains to retry.
            dialog.dismiss();
            if (mOperationWrapper == null) return;
            if (mOperationWrapper.mActivity != null && mOperationWrapper.mActivity.isInForeground()) {
                mOperationWrapper.start();
            }
        }

        @Override
        public void onCancelDialog(DialogFragment dialog) {
        }
    }
}
