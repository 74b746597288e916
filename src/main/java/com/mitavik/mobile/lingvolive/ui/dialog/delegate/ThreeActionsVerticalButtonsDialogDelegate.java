/*
 * Delegate for a dialog with three vertically stacked buttons: OK, cancel and an extra action. The
 * constructor stores every resource id, and createDialogInstance hands all of them to the builder
 * as ids, not as resolved strings. The delegate registers itself as the dialog's listener. Each of
 * the three clicks is relayed to the matching method of the typed listener, together with the data
 * from the inherited getData().
 */
package com.mitavik.mobile.lingvolive.ui.dialog.delegate;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnThreeActionsDialogListener;

public class ThreeActionsVerticalButtonsDialogDelegate<D extends Parcelable> extends BaseDialogFragmentDelegate<D> implements OnThreeActionsDialogListener {

    private OnThreeActionsWithDataDialogListener<D> mListener;
    private int mTitleRes;
    private int mSubtitleRes;
    private int mOkRes;
    private int mCancelRes;
    private int mExtraActionRes;

    public ThreeActionsVerticalButtonsDialogDelegate(String tag, OnThreeActionsWithDataDialogListener<D> listener, int titleRes,
                                                     int subtitleRes, int okRes, int cancelRes, int extraActionRes) {
        super(tag);
        mListener = listener;
        mTitleRes = titleRes;
        mSubtitleRes = subtitleRes;
        mOkRes = okRes;
        mCancelRes = cancelRes;
        mExtraActionRes = extraActionRes;
    }

    @Override
    protected DialogFragment createDialogInstance(Context context) {
        // Each text is set by resource id, so the builder resolves it. This differs from the info
        // delegate, which passes strings for title and message.
        return Dialog.newThreeActionsVerticalButtonsDialogBuilder(context)
                .setTitleResourcesId(mTitleRes)
                .setMessageResourcesId(mSubtitleRes)
                .setPositiveButtonTextResourcesId(mOkRes)
                .setNegativeButtonTextResourcesId(mCancelRes)
                .setExtraButtonTextResourcesId(mExtraActionRes)
                .setOnDialogListener(this)
                .build();
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {
        // Each of the three callbacks checks the listener for null separately; with no listener,
        // the click is ignored.
        if (mListener != null) {
            mListener.onCancelDialog(dialog, getData());
        }
    }

    @Override
    public void onExtraActionDialog(DialogFragment dialog) {
        if (mListener != null) {
            mListener.onExtraActionDialog(dialog, getData());
        }
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        if (mListener != null) {
            mListener.onOkDialog(dialog, getData());
        }
    }

    /**
     * Mirrors OnThreeActionsDialogListener, but each callback also receives the delegate's typed
     * data.
     */
    public interface OnThreeActionsWithDataDialogListener<D> {

        void onCancelDialog(DialogFragment dialog, D data);

        void onOkDialog(DialogFragment dialog, D data);

        void onExtraActionDialog(DialogFragment dialog, D data);
    }
}
