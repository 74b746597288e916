/*
 * Runs an action only once a set of runtime permissions is granted, asking for the missing ones
 * through a fragment and explaining a denial with a dialog. runFromFragment narrows the permission
 * list to those not yet granted and sets mIsProcessing. The host must forward
 * onRequestPermissionsResult, which then runs the granted action or shows the dialog. The host
 * also calls onCreate, onSaveInstanceState and onResume, so that mIsProcessing survives recreation
 * and a dialog removed on restore is shown again with this instance as its listener.
 */
package com.mitavik.mobile.lingvolive.ui.wrapper;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v13.app.FragmentCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.utils.IntentUtils;
import com.mitavik.mobile.lingvolive.utils.LifecycleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPermissionActionWrapper implements OnConfirmDialogListener {

    private static final String IS_PROCESSING_KEY = "IS_PROCESSING_KEY";
    private static final String PERMISSION_DENIED_DIALOG_TAG = "PERMISSION_DENIED_DIALOG_TAG";

    private Activity mActivity;
    private String[] mPermissions;

    private Runnable mAction;
    private Runnable mPermissionsGrantedAction;

    /**
     * Set on restore when the denial dialog was removed, and consumed by onResume.
     */
    private boolean mShowDialog;
    private boolean mIsProcessing;

    private int mPermissionsDeniedResource;

    private OnConfirmDialogListener mDialogListener;

    /**
     * Codes for the permission request; the codes of several permissions are ORed, and any
     * permission not listed adds 0.
     */
    private static final Map<String, Integer> permissionRequestCodeMap = new HashMap<String, Integer>() {{
        put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
    }};

    public CheckPermissionActionWrapper(Activity activity, String[] permissions, Runnable action,
                                        Runnable permissionsGrantedAction, int resId) {
        this.mPermissions = permissions;
        this.mAction = action;
        this.mPermissionsGrantedAction = permissionsGrantedAction;
        this.mActivity = activity;
        this.mIsProcessing = false;
        this.mPermissionsDeniedResource = resId;
    }

    /**
     * Uses the action for the granted case too; a resId of 0 selects the default denial message.
     */
    public CheckPermissionActionWrapper(Activity activity, String[] permissions, Runnable action, int resId) {
        this(activity, permissions, action, action, resId);
    }

    public CheckPermissionActionWrapper( Activity activity, String[] permissions, Runnable action) {
        this(activity, permissions, action, 0);
    }

    /**
     * Permissions and action stay null, so setBehavior must fill them in before runFromFragment is
     * called.
     */
    public CheckPermissionActionWrapper(Activity activity) {
        this(activity, null, null, 0);
    }

    public void setBehavior(PermissionBehavior behavior) {
        mAction = behavior.mAction;
        // A null granted action falls back to the main action.
        mPermissionsGrantedAction = behavior.mPermissionGrantedAction != null ? behavior.mPermissionGrantedAction : mAction;
        mPermissionsDeniedResource = behavior.mResId;
        mPermissions = behavior.mPermissions;
    }

    public void detachActivity() {
        mActivity = null;
    }

    public void attachDialogListener(OnConfirmDialogListener listener) {
        mDialogListener = listener;
    }

    public void detachListener() {
        mDialogListener = null;
    }

    public void onCreate(Bundle bundle) {
        // The key is present only in a bundle written by onSaveInstanceState. The result of
        // removing the restored dialog becomes mShowDialog, so onResume can show a fresh one bound
        // to this instance.
        if(bundle != null && bundle.containsKey(IS_PROCESSING_KEY)) {
            mIsProcessing = bundle.getBoolean(IS_PROCESSING_KEY);
            mShowDialog = LifecycleUtils.tryRemoveFragment(mActivity, PERMISSION_DENIED_DIALOG_TAG);
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean(IS_PROCESSING_KEY, mIsProcessing);
    }

    /**
     * Returns false when it shows the denial dialog again, true otherwise.
     */
    public boolean onResume() {
        if(mShowDialog) {
            mShowDialog = false;
            showDialog();
            return false;
        }
        return true;
    }

    public void runFromFragment(Fragment fragment) {
        runInner(null, fragment, true);
    }

    private void runInner(Activity activity, Fragment fragment, boolean fromFragment) {
        // Covers a call made after an earlier request, such as a return from the settings screen,
        // once every permission is granted: the action runs straight away.
        if (mIsProcessing && getPermissionsToRequest(mActivity, mPermissions).length == 0) {
            mAction.run();
        } else {
            // Overwrites the list with only the missing permissions, so [A, B] with A granted
            // becomes [B], and the request code is then computed from that shorter list.
            mPermissions = getPermissionsToRequest(mActivity, mPermissions);
            if (mPermissions.length > 0) {
                mIsProcessing = true;
                // runFromFragment always passes true, so the activity argument is not used on that
                // path.
                if (fromFragment) {
                    FragmentCompat.requestPermissions(fragment, mPermissions, getRequestCode());
                } else {
                    ActivityCompat.requestPermissions(activity, mPermissions, getRequestCode());
                }
            } else {
                if (mAction != null) {
                    mAction.run();
                } else {
                    // With nothing to request, a null action raises an exception rather than being
                    // skipped.
                    throw new NullPointerException("Action was not provided");
                }
            }
        }
    }

    /**
     * Keeps the input order; an empty array gives an empty result.
     */
    private String[] getPermissionsToRequest(Context context, String[] permissions) {
        List<String> requestedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                requestedPermissionList.add(permission);
            }
        }
        return requestedPermissionList.toArray(new String[requestedPermissionList.size()]);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another code, or arriving when no request is in progress, are ignored. On
        // denial mIsProcessing stays true until the dialog is answered.
        if (requestCode == getRequestCode() && mIsProcessing) {
            if (permissionGranted(grantResults)) {
                mIsProcessing = false;
                if (mPermissionsGrantedAction != null) {
                    mPermissionsGrantedAction.run();
                }
            } else {
                showDialog();
            }
        }
    }

    private void showDialog() {
        // Needs an attached activity; a resource id of 0 selects the default message.
        Dialog.newConfirmDialogBuilder(mActivity)
                .setTitleResourcesId(R.string.permission_title)
                .setMessageResourcesId(mPermissionsDeniedResource == 0 ? R.string.permission_denied_message : mPermissionsDeniedResource)
                .setPositiveButtonTextResourcesId(R.string.permission_settings)
                .setNegativeButtonTextResourcesId(R.string.permission_cancel)
                .setOnDialogListener(CheckPermissionActionWrapper.this)
                .build()
                .show(mActivity, PERMISSION_DENIED_DIALOG_TAG);
    }

    /**
     * A single denial gives false. An empty results array counts as not granted.
     */
    private boolean permissionGranted(int[] grantResults) {
        boolean permissionGranted = grantResults.length > 0;
        for (int result : grantResults) {
            // Each pass overwrites the flag, so the loop ends on the first denial or on the last
            // grant.
            permissionGranted = result == PackageManager.PERMISSION_GRANTED;
            if (!permissionGranted) break;
        }
        return permissionGranted;
    }

    private int getRequestCode() {
        // For example, WRITE_EXTERNAL_STORAGE plus a permission not in the map gives 1 | 0 = 1,
        // and a list of only unmapped permissions gives 0.
        int requestCode = 0;
        for (String permission : mPermissions) {
            if (permissionRequestCodeMap.containsKey(permission)) {
                requestCode |= permissionRequestCodeMap.get(permission);
            }
        }
        return requestCode;
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {
        // Either answer ends the request and clears any pending reshow; the attached listener, if
        // any, is told afterwards.
        mIsProcessing = false;
        mShowDialog = false;
        if(mDialogListener != null) {
            mDialogListener.onCancelDialog(dialog);
        }
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        mIsProcessing = false;
        mShowDialog = false;
        // Calls IntentUtils.startApplicationDetailsActivity with the current activity before the
        // listener is notified.
        IntentUtils.startApplicationDetailsActivity(mActivity);
        if(mDialogListener != null) {
            mDialogListener.onOkDialog(dialog);
        }
    }

    /**
     * Settings that setBehavior applies in one call; a null mPermissionGrantedAction there means
     * the main action is used.
     */
    public static class PermissionBehavior {
        public String[] mPermissions;

        public Runnable mAction;
        public Runnable mPermissionGrantedAction;

        public int mResId;
        public boolean mIsOnlyGetPermissions;

        public PermissionBehavior() {}
    }
}
