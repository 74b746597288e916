/*
 * Shows a dialog on the activity held by ActivityInteractionBase that asks the user whether to
 * apply local or server profile changes, and hands the answer to the attached OwnProfileFragment.
 * The fragment is attached with setFragment() and dropped with releaseFragment(); answers that
 * arrive while no fragment is attached are ignored.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.app.DialogFragment;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.ActivityInteractionBase;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.VerticalConfirmButtonsDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class OnOutOfDateListener extends ActivityInteractionBase implements OnConfirmDialogListener {

    private OwnProfileFragment mFragment;

    public void show() {
        // Without an activity nothing is shown. The dialog is marked non-cancellable and has a
        // green positive button and an orange negative one.
        if (mActivity == null) return;
        ((VerticalConfirmButtonsDialog.VerticalConfirmButtonsDialogBuilder) Dialog.newVerticalConfirmButtonsDialogBuilder(mActivity)
                .setTitleResourcesId(R.string.out_of_date_changes_title)
                .setMessageResourcesId(R.string.out_of_date_changes_message)
                .setPositiveButtonTextResourcesId(R.string.out_of_date_positive)
                .setPositiveButtonTextColorResourcesId(R.color.green)
                .setNegativeButtonTextResourcesId(R.string.out_of_date_negative)
                .setNegativeButtonTextColorResourcesId(R.color.orange)
                .setCancellable(false)
                .setOnDialogListener(this))
                .show(mActivity);
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {
        // A cancel answer leads to the server's changes being applied to the fragment.
        if(mFragment != null)
            mFragment.applyServerChanges();
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        // An ok answer leads to the local changes being applied to the fragment.
        if(mFragment != null)
            mFragment.applyLocalChanges();
    }

    /**
     * Only one fragment is held; a later call replaces it.
     */
    public void setFragment(OwnProfileFragment fragment) {
        mFragment = fragment;
    }

    public void releaseFragment() {
        mFragment = null;
    }
}
