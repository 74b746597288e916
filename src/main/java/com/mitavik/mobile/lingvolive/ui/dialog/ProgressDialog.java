/*
 * Shows a progress dialog with an optional message and an animated spinner. The message string is
 * put into the arguments by the builder and read in setupViews. When the dialog is cancelled, the
 * listener is told and receives this dialog instance.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnCancelProgressDialogListener;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public class ProgressDialog extends BaseDialog<OnCancelProgressDialogListener> {

    /**
     * Argument key for the already resolved message text.
     */
    private static final String KEY_DIALOG_MESSAGE = "com.mitavik.mobile.lingvolive.KEY_DIALOG_MESSAGE";

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.progress)
    ImageView spinner;

    @Override
    protected void setupViews(@NonNull View view, Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        // Without arguments the message view keeps whatever text its layout gives it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String msg = bundle.getString(KEY_DIALOG_MESSAGE);
            message.setText(msg);
        }
        showAnimation(spinner);
    }

    @Override
    protected void setTypeface(@NonNull View view) {
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, message);
    }

    private void showAnimation(ImageView imageView){
        AnimationDrawable animation = AnimUtils.getProgressAnimation(getActivity(), 45);
        imageView.setImageDrawable(animation);
        // start is posted to the view's message queue, so it runs after setupViews has returned
        // and the drawable is in place.
        imageView.post(animation::start);
    }

    // Override DialogInterface.OnCancelListener
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(getOnDialogListener() != null){
            // The listener receives the dialog itself, so it can tell which progress dialog was
            // cancelled.
            getOnDialogListener().onCancelProgressDialog(this);
        }
    }

    @Override
    public String getTagName() {
        return ProgressDialog.class.getSimpleName();
    }

    @Override
    protected int getViewResId() {
        return R.layout.dialog_progress;
    }

    public abstract class Builder<T extends ProgressDialog.Builder<T, E>, E extends BaseDialog> extends BaseDialog<OnCancelProgressDialogListener>.Builder<T, E> {

        protected Builder(@NonNull Context context) {
            super(context);
        }

        public T setMessageResourcesId(@StringRes int resourcesId) {
            // A resource id of zero or below is ignored, and no message is stored.
            if(resourcesId > 0) {
                arguments.putString(KEY_DIALOG_MESSAGE, getString(resourcesId));
            }
            return builder;
        }

        public T setOnDialogListener(@NonNull Activity activity) {
            // The activity is attached as the listener only if it implements
            // OnCancelProgressDialogListener; otherwise the builder is returned unchanged.
            if(activity instanceof OnCancelProgressDialogListener){
                setOnDialogListener((OnCancelProgressDialogListener) activity);
            }
            return builder;
        }
    }

    /**
     * Concrete builder whose getDialog returns the enclosing ProgressDialog instance.
     */
    public class ProgressDialogBuilder extends ProgressDialog.Builder<ProgressDialogBuilder, ProgressDialog> {

        protected ProgressDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected ProgressDialog getDialog() {
            return ProgressDialog.this;
        }

        @Override
        protected ProgressDialogBuilder getBuilder() {
            return this;
        }
    }
}
