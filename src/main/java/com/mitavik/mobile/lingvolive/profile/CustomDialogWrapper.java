/*
 * Shows a two-button confirmation dialog built from the title and button text resources given at
 * construction, with both buttons in orange, and relays the user's answer to the host listener.
 * The wrapper registers itself as the dialog's listener, so the host receives onOkDialog or
 * onCancelDialog through it, always with a null dialog argument.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.app.DialogFragment;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.ConfirmDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class CustomDialogWrapper implements OnConfirmDialogListener {

    private OnConfirmDialogListener mHostAdapter;
    private final int mTitleResId;
    private final int mOkButtonResId;
    private final int mCancelButtonResId;
    private final BaseActivity mActivity;

    public CustomDialogWrapper(BaseActivity activity, int titleResId, int okButtonResId, int cancelButtonResId, OnConfirmDialogListener hostAdapter) {
        mTitleResId = titleResId;
        mOkButtonResId = okButtonResId;
        mCancelButtonResId = cancelButtonResId;
        mHostAdapter = hostAdapter;
        mActivity = activity;
    }

    public void showDialog() {
        // Nothing is shown without a host listener or an activity, or while the activity is not in
        // the foreground. The host field is only set in the constructor, so the callbacks below
        // only come from a dialog shown with a non-null host.
        if (mHostAdapter == null || mActivity == null || !mActivity.isInForeground()) return;
        ((ConfirmDialog.ConfirmDialogBuilder) Dialog.newConfirmDialogBuilder(mActivity)
                .setTitleResourcesId(mTitleResId)
                .setPositiveButtonTextResourcesId(mOkButtonResId)
                .setPositiveButtonTextColorResourcesId(R.color.orange)
                .setNegativeButtonTextResourcesId(mCancelButtonResId)
                .setNegativeButtonTextColorResourcesId(R.color.orange)
                .setOnDialogListener(this))
                .show(mActivity);
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {
        // The host receives null instead of the dialog, so it must not use that argument.
        mHostAdapter.onCancelDialog(null);
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        mHostAdapter.onOkDialog(null);
    }
}
