package com.mitavik.mobile.lingvolive.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.profile.CustomDialogWrapper;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

/**
 * Button that show {@link com.mitavik.mobile.lingvolive.profile.CustomDialogWrapper} dialog if it needed or doAction in other case
 */

public class DialogOrActionButton extends FrameLayout implements OnConfirmDialogListener {

    private int mDialogTitleTextResId;
    private int mDialogCancelTextResId;
    private int mDialogOkTextResId;
    private int mIconResId;
    private boolean mIsImmediateActionEnabled;
    private Runnable mAction;
    private BaseActivity mActivity;
    CustomDialogWrapper mDialogWrapper;


    /**
     * This constructor reads no attributes and inflates no layout, so every resource id stays 0
     * and mIsImmediateActionEnabled stays false.
     */
    public DialogOrActionButton(Context context) {
        super(context);
    }

    public DialogOrActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialogOrActionButton, 0, 0);
        setAttrs(context, a);
        init(context);
    }

    public DialogOrActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialogOrActionButton, 0, 0);
        setAttrs(context, a);
        init(context);
    }

    private void setAttrs(Context context, TypedArray a) {
        // Indices are positions in R.styleable.DialogOrActionButton; -1 marks an attribute that
        // was not given.
        mDialogTitleTextResId = a.getResourceId(3, -1);
        mDialogCancelTextResId = a.getResourceId(1, -1);
        mDialogOkTextResId = a.getResourceId(2, -1);
        mIconResId = a.getResourceId(0, -1);
        // The TypedArray must not be read after recycle.
        a.recycle();
    }

    /**
     * Render view from .xml and setups attrs
     * @param context - context
     */
    private void init(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_or_action_button, this, true);

        // Clicks run the action with no dialog until setIsImmediateActionEnabled(false) is called.
        mIsImmediateActionEnabled = true;
        setupView(context);
    }

    private void setupView(Context context) {
        ImageView icon = (ImageView) findViewById(R.id.icon);
        // -1 means no icon attribute was given, so the layout's own background is kept.
        if (mIconResId != -1) {
            icon.setBackgroundResource(mIconResId);
        }

    }

    /**
     * Init view with action
     *
     * @param action - action {@link java.lang.Runnable#run()} what will be executed if dialog is disabled or user presse on positive button in dialog
     */
    public void init(BaseActivity activity, Runnable action) {
        mActivity = activity;
        mAction = action;

        // The dialog takes the resource ids read from XML and reports back to this view through
        // OnConfirmDialogListener.
        mDialogWrapper = new CustomDialogWrapper(mActivity, mDialogTitleTextResId, mDialogOkTextResId, mDialogCancelTextResId, this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every click, so a click after release() throws.
                if (!checkValidState()) {
                    throw new IllegalStateException("Init DialogOrActionButton before use!");
                }
                if (mIsImmediateActionEnabled) {
                    mAction.run();
                } else {
                    mDialogWrapper.showDialog();
                }
            }
        });
    }

    /**
     * Release action and activity. Clear view data to prevent memory leak
     */
    public void release() {
        mAction = null;
        mActivity = null;
    }

    /**
     * Set flag what manages show the dialog or execute the action
     *
     * @param isImmediateActionEnabled if true than no dialog appears and action execute
     */
    public void setIsImmediateActionEnabled(boolean isImmediateActionEnabled) {
        mIsImmediateActionEnabled = isImmediateActionEnabled;
    }

    private boolean checkValidState() {
        if (mAction == null || mActivity == null) {
            return false;
        }
        return true;
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        // mAction must still be set when the dialog is confirmed, since checkValidState is not
        // consulted here.
        mAction.run();
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {

    }
}
