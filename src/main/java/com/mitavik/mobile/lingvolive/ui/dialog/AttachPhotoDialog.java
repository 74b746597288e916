/*
 * Offers three photo actions: camera, gallery, and removing a photo. A tap on any of them
 * dismisses the dialog and passes an action code to the listener. The remove option is shown only
 * when mHasPhoto is true, and that flag comes from the builder's arguments on a first show or from
 * saved state after recreation, both under DIALOG_ALREADY_HAS_PHOTO.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

public class AttachPhotoDialog extends BaseDialog<AttachPhotoDialog.AttachPhotoDialogListener> implements View
    .OnClickListener {
    private static final String TAG = "com.mitavik.mobile.lingvolive.ui.dialog.AttachPhotoDialogFragment";
    private static final String DIALOG_ALREADY_HAS_PHOTO = "com.mitavik.mobile.lingvolive.ui.dialog.AttachPhotoDialogFragment.DIALOG_ALREADY_HAS_PHOTO";

    /**
     * Set from the arguments or saved state in setupViews and saved again in onSaveInstanceState;
     * it controls whether the remove option is visible.
     */
    private boolean mHasPhoto;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(DIALOG_ALREADY_HAS_PHOTO, mHasPhoto);
    }

    @Override
    protected void setupViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);
        rootView.findViewById(R.id.fragment_dialog_attach_image_action_camera_container).setOnClickListener(this);
        rootView.findViewById(R.id.fragment_dialog_attach_image_action_gallery_container).setOnClickListener(this);
        View removePhotoButton = rootView.findViewById(R.id.fragment_dialog_attach_image_action_remove_container);
        removePhotoButton.setOnClickListener(this);
        // After recreation the saved flag is used instead of the arguments; with neither present
        // the flag keeps its default of false and the remove option is hidden.
        if (savedInstanceState != null) {
            mHasPhoto = savedInstanceState.getBoolean(DIALOG_ALREADY_HAS_PHOTO);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                mHasPhoto = args.getBoolean(DIALOG_ALREADY_HAS_PHOTO);
            }
        }
        // The remove option keeps its click listener even when hidden, so only its visibility
        // depends on the flag.
        UIUtils.setVisibility(removePhotoButton, mHasPhoto);
    }

    // Action codes passed to the listener: 1 = camera, 2 = gallery, 3 = remove
    @Override
    public void onClick(View view) {
        // A tap on any other view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.fragment_dialog_attach_image_action_camera_container: {
                action(1);
                break;
            }
            case R.id.fragment_dialog_attach_image_action_gallery_container: {
                action(2);
                break;
            }
            case R.id.fragment_dialog_attach_image_action_remove_container:
                action(3);
                break;
        }
    }

    private void action(int action) {
        // The dialog is dismissed before the listener is told, and with no listener a tap just
        // closes it.
        dismiss();
        if (getOnDialogListener() != null) {
            getOnDialogListener().onFinishAttachDialog(action);
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    protected int getViewResId() {
        return R.layout.dialog_attach_image;
    }

    /**
     * Receives the action code of the option that was tapped.
     */
    public interface AttachPhotoDialogListener {
        void onFinishAttachDialog(int action);
    }

    public abstract class Builder<T extends Builder<T, E>, E extends BaseDialog>
        extends BaseDialog<AttachPhotoDialogListener>.Builder<T, E> {
        protected Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * Writes the flag under the same key that setupViews and the saved state use, and returns
         * the typed builder for chaining.
         */
        public T setAlreadyHasPhoto(boolean hasPhoto) {
            arguments.putBoolean(DIALOG_ALREADY_HAS_PHOTO, hasPhoto);
            return builder;
        }
    }

    public class AttachPhotoDialogBuilder extends Builder<AttachPhotoDialogBuilder, AttachPhotoDialog> {
        protected AttachPhotoDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected AttachPhotoDialog getDialog() {
            // The builder returns the enclosing dialog instance.
            return AttachPhotoDialog.this;
        }

        @Override
        protected AttachPhotoDialogBuilder getBuilder() {
            return this;
        }
    }
}
