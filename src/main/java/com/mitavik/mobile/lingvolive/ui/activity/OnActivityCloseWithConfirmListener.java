/*
 * Asks for confirmation when a close control is clicked, using a yes/no dialog whose answers come
 * back to this same object. A cancel answer finishes the host activity with its animation. An OK
 * answer asks the profile fragment given through setSaveFragment to save, and the activity is not
 * finished here.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.app.DialogFragment;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.profile.OwnProfileFragment;
import com.mitavik.mobile.lingvolive.ui.ActivityInteractionBase;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class OnActivityCloseWithConfirmListener extends ActivityInteractionBase implements View.OnClickListener, OnConfirmDialogListener
{
    private OwnProfileFragment mSaveFragment;

    @Override
    public void onClick(View v)
    {
        // With no attached activity there is nothing to build the dialog on, so the click is
        // ignored.
        if (mActivity == null)
        {
            return;
        }
        Dialog.newConfirmDialogBuilder(mActivity)
                .setTitleResourcesId(R.string.confirm_close_title)
                .setPositiveButtonTextResourcesId(R.string.yes)
                .setPositiveButtonTextColorResourcesId(R.color.color_text_dark)
                .setNegativeButtonTextResourcesId(R.string.no)
                .setNegativeButtonTextColorResourcesId(R.color.color_text_dark)
                .setOnDialogListener(this)
                .show(mActivity);
    }

    @Override
    public void onCancelDialog(DialogFragment dialog)
    {
        if (mActivity != null)
        {
            mActivity.finishAnimated();
        }
    }

    @Override
    public void onOkDialog(DialogFragment dialog)
    {
        // Without a registered fragment an OK answer does nothing.
        if (mSaveFragment != null)
        {
            mSaveFragment.onSave();
        }
    }

    public void setSaveFragment(OwnProfileFragment fragment)
    {
        mSaveFragment = fragment;
    }
}
