/*
 * Ties one tagged dialog to its host activity and keeps the Parcelable data the dialog was shown
 * with. Call onCreate first, because it stores the activity that every other method uses.
 * onSaveInstanceState writes the data and onCreate reads it back. After a restore, onResume finds
 * the dialog by tag and makes this delegate its listener again.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.delegate;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;

/**
 * Shows one dialog under a tag for its host and keeps the data it was shown with. The framework
 * restores a shown dialog with its host; the data comes back from the saved state in onCreate, and
 * onResume links the restored dialog to this delegate again.
 */
public abstract class BaseDialogFragmentDelegate<D extends Parcelable> {

    /**
     * The tag is appended to this prefix, so several delegates on one host keep their data under
     * separate keys.
     */
    private static final String KEY_DATA = BaseDialogFragmentDelegate.class.getSimpleName().concat("KEY_DATA");

    private final String mTag;
    private Activity mActivity;
    private D mData;

    public BaseDialogFragmentDelegate(String tag) {
        mTag = tag;
    }

    /**
     * Must run before any other call: until then the activity is null, and showDialog, onResume or
     * dismiss would throw.
     */
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        mActivity = activity;
        if (savedInstanceState != null) {
            // Only restores when there is a saved state. On a first launch the data stays null
            // until showDialog.
            mData = savedInstanceState.getParcelable(KEY_DATA.concat(mTag));
        }
    }

    @SuppressWarnings("unchecked")
    public void onResume() {
        // After recreation the framework's copy of the dialog still points at the old listener.
        // Looking it up by tag lets this delegate receive the button presses again.
        Fragment dialog = mActivity.getFragmentManager().findFragmentByTag(mTag);
        if (dialog instanceof BaseDialog) {
            ((BaseDialog) dialog).setOnDialogListener(this);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_DATA.concat(mTag), mData);
    }

    /**
     * The data is stored before showing, so button callbacks can read it through getData and
     * onSaveInstanceState can save it.
     */
    public void showDialog(D data) {
        mData = data;
        createDialogInstance(mActivity).show(mActivity.getFragmentManager(), mTag);
    }

    public void dismiss() {
        Fragment dialog = mActivity.getFragmentManager().findFragmentByTag(mTag);
        // Does nothing if no dialog with this tag is showing.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
    }

    protected D getData() {
        return mData;
    }

    /**
     * The dialog must report its buttons to this delegate.
     */
    protected abstract DialogFragment createDialogInstance(Context context);
}
