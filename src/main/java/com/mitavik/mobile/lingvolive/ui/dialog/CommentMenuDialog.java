/*
 * A menu for one comment that always offers edit and offers remove only when the comment is the
 * user's own. A tap on either option dismisses the menu and passes the action code, together with
 * the comment id from the arguments, to the listener. Both values come from arguments set through
 * the builder: the ownership flag is read in onCreate and the id is read at tap time.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;

public class CommentMenuDialog extends BaseDialog<CommentMenuDialog.CommentMenuDialogListener> {

    public static final String TAG = "CommentMenuDialog";
    private static final String TAG_ID_COMMENT = "TAG_COMMENT_ID";
    private static final String TAG_IS_MY = "TAG_COMMENT_IS_MY";

    /**
     * Read once in onCreate, and decides whether the remove option is shown.
     */
    private boolean mIsMyComment;

    // Action codes passed to the listener: 1 = edit, 2 = remove
    private final View.OnClickListener mOnClickListener = (view) -> {
        switch (view.getId()) {
            case R.id.action_edit:
                action(1);
                break;
            case R.id.action_remove:
                action(2);
                break;
        }
    };

    @Override
    @NonNull
    public String getTagName() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        Bundle args = getArguments();
        // Reads the arguments directly with no null check, so the dialog depends on being created
        // through its builder with arguments set.
        mIsMyComment = args.getBoolean(TAG_IS_MY);
    }

    @Override
    protected void setupViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);

        rootView.findViewById(R.id.action_edit).setOnClickListener(mOnClickListener);
        // Only the owner's menu wires up remove; for other users' comments it is set to GONE, so
        // it takes no space and gets no listener.
        if (mIsMyComment) {
            rootView.findViewById(R.id.action_remove).setOnClickListener(mOnClickListener);
        } else {
            rootView.findViewById(R.id.action_remove).setVisibility(View.GONE);
        }

    }

    private void action(int action) {
        dismiss();
        if (getOnDialogListener() != null) {
            // The id is read from the arguments when the option is tapped; if setCommentId was
            // never called, Bundle.getLong returns 0.
            long id = getArguments().getLong(TAG_ID_COMMENT);
            getOnDialogListener().onFinishAttachDialog(action, id);
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.dialog_comment_menu;
    }

    public abstract class Builder<T extends Builder<T, E>, E extends BaseDialog>
        extends BaseDialog<CommentMenuDialog.CommentMenuDialogListener>.Builder<T, E> {
        protected Builder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        public T setCommentId(long commentId) {
            // Stores the id that action later sends to the listener, and returns the typed builder
            // for chaining.
            arguments.putLong(TAG_ID_COMMENT, commentId);
            return builder;
        }

        @NonNull
        public T setCommentIsMy(boolean commentIsMy) {
            // Controls whether onCreate enables the remove option.
            arguments.putBoolean(TAG_IS_MY, commentIsMy);
            return builder;
        }
    }

    public class CommentMenuDialogBuilder extends Builder<CommentMenuDialogBuilder, CommentMenuDialog> {
        /**
         * This constructor is package-private, so only code in this package can create this
         * builder.
         */
        CommentMenuDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        protected CommentMenuDialog getDialog() {
            return CommentMenuDialog.this;
        }

        @NonNull
        @Override
        protected CommentMenuDialogBuilder getBuilder() {
            return this;
        }
    }

    /**
     * Receives the action code and the id of the comment the menu was opened for.
     */
    public interface CommentMenuDialogListener {
        void onFinishAttachDialog(int action, long commentId);
    }
}
