/*
 * Asks for one runtime permission through RxPermissions. When the user refuses, it shows a confirm
 * dialog that either opens the app details screen or finishes the activity. The host activity must
 * call onResume, so show knows the current grant state, and onDestroy, to drop its references.
 * show does nothing once the permission is granted or while the denied dialog is on screen.
 */
package com.mitavik.mobile.lingvolive.slovnik.engine.permission;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.dialog.ConfirmDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.utils.IntentUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionRequestWrapper implements OnConfirmDialogListener {

    private String mPermission;
    private int mDeniedResource;

    private Activity mActivity;
    private Callback mCallback;
    private RxPermissions mRxPermissions;
    private boolean mIsGranted;

    public PermissionRequestWrapper(@NonNull Activity activity,
                                    @NonNull String permission,
                                    @NonNull Callback callback,
                                    @StringRes int deniedResource) {
        mPermission = permission;
        mDeniedResource = deniedResource;
        mActivity = activity;
        mCallback = callback;
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        mRxPermissions = new RxPermissions((FragmentActivity) activity);
    }

    public void onResume() {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
        // Until the first onResume mIsGranted is false, so an early show still makes the request.
        mIsGranted = rxPermissions.isGranted(mPermission);
    }

    public void onDestroy() {
        // After this, show and the dialog callbacks would hit null fields, so none of them may run
        // later.
        mActivity = null;
        mCallback = null;
        mRxPermissions = null;
    }

    public void show() {
        mActivity.runOnUiThread(() -> {
            if (!mIsGranted) {

                // This is the same tag passed to dialog.show below, so a repeated show while that
                // dialog is up does not start a second request.
                boolean isPermissionDialog = mActivity.getFragmentManager().findFragmentByTag("PERMISSION_DENIED") != null;

                if (!isPermissionDialog) {
                    // A grant calls back to the caller, a refusal leads to the explanation dialog,
                    // and stream errors are only printed.
                    mRxPermissions.request(mPermission).subscribe(granted -> {
                        if (granted) {
                            mCallback.granted();
                        } else {
                            showPermissionDialog();
                        }
                    }, Throwable::printStackTrace);
                }
            }
        });
    }

    private void showPermissionDialog() {
        ConfirmDialog dialog = Dialog.newConfirmDialogBuilder(mActivity)
                .setTitleResourcesId(R.string.error_permission_write_wtitle)
                .setMessageResourcesId(mDeniedResource)
                .setPositiveButtonTextResourcesId(R.string.settings)
                .setNegativeButtonTextResourcesId(R.string.cancel_button)
                .setOnDialogListener(this)
                .build();
        dialog.show(mActivity, "PERMISSION_DENIED");
    }


    @Override
    public void onCancelDialog(DialogFragment dialog) {
        // Cancel closes the host activity rather than just the dialog.
        mActivity.finish();
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        // The settings button hands the activity to IntentUtils.startApplicationDetailsActivity.
        IntentUtils.startApplicationDetailsActivity(mActivity);
    }

    public interface Callback {
        void granted();
    }
}
