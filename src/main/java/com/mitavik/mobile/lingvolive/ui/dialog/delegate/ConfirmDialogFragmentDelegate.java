/*
 * Shows a two-button confirmation built from resource ids. It is its own dialog listener, so each
 * press comes back here and is forwarded to the optional listener together with the data given to
 * showDialog or restored from saved state.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.delegate;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

/**
 * Shows a confirm dialog with OK and cancel buttons and passes either press, along with the
 * delegate's data, to an optional listener.
 */
public class ConfirmDialogFragmentDelegate<D extends Parcelable> extends BaseDialogFragmentDelegate<D> implements OnConfirmDialogListener {

    private OnConfirmWithDataDialogListener<D> mListener;
    private int mOkRes;
    private int mCancelRes;
    private int mMessageRes;
    private int mTitleRes;

    /**
     * okRes and cancelRes label the buttons, messageRes is the body and titleRes the heading. They
     * are read each time a dialog instance is built.
     */
    public ConfirmDialogFragmentDelegate(String tag, OnConfirmWithDataDialogListener<D> listener, int okRes, int cancelRes,
                                         int messageRes, int titleRes) {
        super(tag);
        mListener = listener;
        mOkRes = okRes;
        mCancelRes = cancelRes;
        mMessageRes = messageRes;
        mTitleRes = titleRes;
    }

    @Override
    protected DialogFragment createDialogInstance(Context context) {
        // Registers this delegate as the dialog's listener, so presses arrive in onOkDialog and
        // onCancelDialog. After recreation, onResume in the base class restores that link.
        return Dialog.newConfirmDialogBuilder(context)
                .setTitleResourcesId(mTitleRes)
                .setMessageResourcesId(mMessageRes)
                .setPositiveButtonTextResourcesId(mOkRes)
                .setNegativeButtonTextResourcesId(mCancelRes)
                .setOnDialogListener(this)
                .build();
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        // With no listener the press is ignored. Otherwise the listener gets the data most
        // recently shown or restored.
        if (mListener != null) {
            mListener.onOkDialog(dialog, getData());
        }
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {
        if (mListener != null) {
            mListener.onCancelDialog(dialog, getData());
        }
    }

    /**
     * Listener that receives the delegate's stored data along with each button press.
     */
    public interface OnConfirmWithDataDialogListener<D> {

        void onOkDialog(DialogFragment dialog, D data);

        void onCancelDialog(DialogFragment dialog, D data);
    }
}
