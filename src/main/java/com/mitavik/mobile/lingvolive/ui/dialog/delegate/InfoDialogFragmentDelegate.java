/*
 * Delegate for an info dialog with a single OK button. It builds the dialog from resource ids
 * given to the constructor and registers itself as the dialog's listener. An OK click is passed
 * on, with the data from the inherited getData(), to the typed listener.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.delegate;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class InfoDialogFragmentDelegate<D extends Parcelable> extends BaseDialogFragmentDelegate<D> implements OnConfirmDialogListener {

    private static final String TAG = ConfirmDialogFragmentDelegate.class.getSimpleName();

    private OnConfirmWithDataDialogListener<D> mListener;
    private int mTitleRes;
    private int mSubtitleRes;
    private int mOkRes;

    public InfoDialogFragmentDelegate(String tag, OnConfirmWithDataDialogListener<D> listener, int titleRes, int subtitleRes,
                                      int okRes) {
        super(tag);
        mListener = listener;
        mTitleRes = titleRes;
        mSubtitleRes = subtitleRes;
        mOkRes = okRes;
    }

    @Override
    protected DialogFragment createDialogInstance(Context context) {
        // Title and message are turned into strings here through the context, while the OK label
        // is handed to the builder as a raw resource id.
        return Dialog.newInfoDialogBuilder(context)
                .setTitle(context.getString(mTitleRes))
                .setMessage(context.getString(mSubtitleRes))
                .setPositiveButtonTextResourcesId(mOkRes)
                .setOnDialogListener(this)
                .build();
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        // The listener may be null; the OK click is then simply dropped.
        if (mListener != null) {
            mListener.onOkDialog(dialog, getData());
        }
    }

    /**
     * Cancel is not forwarded, since the data listener declares only an OK callback.
     */
    @Override
    public void onCancelDialog(DialogFragment dialog) {
    }


    public interface OnConfirmWithDataDialogListener<D> {
        void onOkDialog(DialogFragment dialog, D data);
    }
}
