/*
 * Confirmation-dialog listener that closes the dialog when the user confirms and does nothing on
 * cancel; a null dialog on confirm is simply ignored.
 */
package com.mitavik.mobile.lingvolive.feed.post;

import android.app.DialogFragment;

import com.mitavik.mobile.lingvolive.ui.ActivityInteractionBase;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class PostDeleteDialogWrapper extends ActivityInteractionBase implements OnConfirmDialogListener {

    @Override
    public void onOkDialog(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {

    }
}
