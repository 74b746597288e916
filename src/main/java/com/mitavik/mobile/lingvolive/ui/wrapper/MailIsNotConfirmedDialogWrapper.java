/*
 * Shows a non-cancellable dialog saying that the user's email, taken from Profile, is not
 * confirmed; its resend button sends the confirmation mail again. The wrapper is both the dialog's
 * listener and the result callback of the request it starts. It forwards the close, success and
 * errors to an optional listener. show must be called before the resend button can work, since it
 * stores the activity the request needs.
 */
package com.mitavik.mobile.lingvolive.ui.wrapper;

import android.app.DialogFragment;
import android.support.annotation.StringRes;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.wrapper.OperationExecutorBase;
import com.mitavik.mobile.lingvolive.net.wrapper.SingleOperationExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.SendMailAgainOperation;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class MailIsNotConfirmedDialogWrapper implements ResultCallbacks, OnConfirmDialogListener {
    public static final String TAG = MailIsNotConfirmedDialogWrapper.class.getSimpleName();

    private BaseActivity mActivity;
    private OperationExecutorBase mExecutor;

    private MailIsNotConfirmedDialogListener mListener;

    public void attachListener(MailIsNotConfirmedDialogListener listener) {
        mListener = listener;
    }

    public void releaseListener() {
        mListener = null;
    }

    public void show(final BaseActivity activity) {
        mActivity = activity;

        Dialog.newVerticalConfirmButtonsDialogBuilder(activity)
                .setTitleResourcesId(R.string.mail_not_confirmed_title)
                .setMessage(activity.getString(R.string.mail_not_confirmed_message, Profile.getInstance().getEmail()))
                .setPositiveButtonTextResourcesId(R.string.mail_not_confirmed_resend)
                .setPositiveButtonTextColorResourcesId(R.color.color_active_blue)
                .setNegativeButtonTextResourcesId(R.string.btn_ok)
                .setNegativeButtonTextColorResourcesId(R.color.color_text_dark)
                .setCancellable(false)
                .setOnDialogListener(this)
                .show(activity, TAG);
    }

    //close
    @Override
    public void onCancelDialog(DialogFragment dialog) {
        if (mListener != null) {
            mListener.onMailDialogClose();
        }
    }

    //send mail again
    @Override
    public void onOkDialog(DialogFragment dialog) {
        // A new executor is created on each press and fully configured, operation included, before
        // start.
        mExecutor = new SingleOperationExecutor(mActivity);
        mExecutor.init();
        mExecutor.setListener(this);
        mExecutor.setIsShowProgress(true);
        mExecutor.setCustomProgressMessageId(R.string.wait_please);

        SendMailAgainOperation operation = new SendMailAgainOperation("com.mitavik.mobile.lingvolive.net.HttpEngine.TAG_DEFAULT", Profile.getInstance().getEmail());
        ((SingleOperationExecutor) mExecutor).setOperation(operation);
        mExecutor.start();

        // The listener hears of the close right after the request starts, before any result; the
        // result arrives later through onSuccess or onError.
        if (mListener != null) {
            mListener.onMailDialogClose();
        }
    }

    @Override
    public void onSuccess() {
        if (mListener != null) {
            mListener.showMessageMailResent();
        }
    }

    @Override
    public void onError(int category, int errorId) {
        // errorId is passed on as a string resource id.
        if (mListener != null) {
            mListener.showError(errorId);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // Every error type gets the same generic request-failed message.
        if (mListener != null) {
            mListener.showError(R.string.error_request_failed);
        }
    }

    /**
     * Implemented by the screen that shows the dialog; its methods are called only while it is
     * attached.
     */
    public interface MailIsNotConfirmedDialogListener {
        void showMessageMailResent();

        void showError(@StringRes int messageId);

        void onMailDialogClose();
    }
}
