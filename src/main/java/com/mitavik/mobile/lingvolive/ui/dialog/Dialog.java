/*
 * Static helpers that create dialog builders and show ready-made error and info dialogs. Each
 * newXBuilder call makes a fresh dialog and returns the inner builder tied to that instance, so
 * the builder configures and builds that same dialog. The show helpers build an InfoDialog from
 * string resources, then show it on the UI thread only when the activity is a BaseActivity in the
 * foreground, unless forced. The built dialog is returned even when it was not shown, so callers
 * always get a reference.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

/**
 * Factory for dialog builders and helpers that show common error and info dialogs.
 *
 * @see InfoDialog
 * @see ConfirmDialog
 * @see VerticalConfirmButtonsDialog
 * @see ThreeActionsVerticalButtonsDialog
 * @see EditDialog
 * @see EmailDialog
 * @see PartOfSpeechSingleSelectDialog
 * @see ProgressDialog
 * @see ComplaintDialog
 * @see DatePicker
 * @see AttachPhotoDialog
 * @see CommentMenuDialog
 * @see AddLangDialog
 * @see TopicMultiSelectDialog
 * @see LangMultiSelectDialog
 */
public class Dialog {

    /**
     * Private so the class is used only through its static methods.
     */
    private Dialog() {
    }

    /**
     * Returns false for any Activity that is not a BaseActivity, so non-forced helpers show
     * nothing there; otherwise it returns the activity's foreground flag.
     */
    private static boolean checkCanShowDialog(@NonNull Activity activity) {
        return activity instanceof BaseActivity && ((BaseActivity) activity).isInForeground();
    }

    public static InfoDialog.InfoDialogBuilder newInfoDialogBuilder(@NonNull Context context) {
        // The builder is an inner class and needs an enclosing dialog instance; a new InfoDialog
        // is made per call, so two builders never share one dialog.
        return new InfoDialog().new InfoDialogBuilder(context);
    }

    public static ConfirmDialog.ConfirmDialogBuilder newConfirmDialogBuilder(@NonNull Context context) {
        return new ConfirmDialog().new ConfirmDialogBuilder(context);
    }

    public static VerticalConfirmButtonsDialog.VerticalConfirmButtonsDialogBuilder newVerticalConfirmButtonsDialogBuilder(@NonNull Context context) {
        return new VerticalConfirmButtonsDialog().new VerticalConfirmButtonsDialogBuilder(context);
    }

    public static ThreeActionsVerticalButtonsDialog.ThreeActionsConfirmDialogBuilder newThreeActionsVerticalButtonsDialogBuilder(@NonNull Context context) {
        return new ThreeActionsVerticalButtonsDialog().new ThreeActionsConfirmDialogBuilder(context);
    }

    public static EditDialog.EditDialogBuilder newEditDialogBuilder(@NonNull Context context) {
        return new EditDialog().new EditDialogBuilder(context);
    }

    public static EmailDialog.EmailDialogBuilder newEmailDialogBuilder(@NonNull Context context) {
        return new EmailDialog().new EmailDialogBuilder(context);
    }

    public static PartOfSpeechSingleSelectDialog.PartOfSpeechSingleSelectDialogBuilder newPartOfSpeechSingleSelectListViewDialogBuilder(@NonNull Context context) {
        return new PartOfSpeechSingleSelectDialog().new PartOfSpeechSingleSelectDialogBuilder(context);
    }

    public static ProgressDialog.ProgressDialogBuilder newProgressDialogBuilder(@NonNull Context context) {
        return new ProgressDialog().new ProgressDialogBuilder(context);
    }

    public static ComplaintDialog.ComplaintDialogBuilder newComplaintDialogBuilder(@NonNull Context context) {
        return new ComplaintDialog().new ComplaintDialogBuilder(context);
    }

    public static DatePicker.DatePickerBuilder newDatePickerBuilder(@NonNull Context context) {
        return new DatePicker().new DatePickerBuilder(context);
    }

    public static AttachPhotoDialog.AttachPhotoDialogBuilder newAttachPhotoDialogBuilder(@NonNull Context context) {
        return new AttachPhotoDialog().new AttachPhotoDialogBuilder(context);
    }

    public static CommentMenuDialog.CommentMenuDialogBuilder newCommentMenuDialogBuilder(@NonNull Context context) {
        return new CommentMenuDialog().new CommentMenuDialogBuilder(context);
    }

    public static AddLangDialog.AddLangDialogBuilder newAddLangDialogBuilder(@NonNull Context context) {
        return new AddLangDialog().new AddLangDialogBuilder(context);
    }

    public static TopicMultiSelectDialog.TopicMultiSelectDialogBuilder newTopicMultiSelectDialogBuilder(@NonNull Context context) {
        return new TopicMultiSelectDialog().new TopicMultiSelectDialogBuilder(context);
    }

    public static LangMultiSelectDialog.LangMultiSelectDialogBuilder newLangMultiSelectDialogBuilder(@NonNull Context context) {
        return new LangMultiSelectDialog().new LangMultiSelectDialogBuilder(context);
    }

    /**
     * Not forced, so no dialog appears while the activity is in the background; the built dialog
     * is still returned.
     */
    public static InfoDialog showNotConnected(@NonNull Activity activity) {
        return showError(activity, R.string.no_internet_connection);
    }

    /**
     * Forced variant: skips the foreground check and shows even when the activity is not a
     * BaseActivity.
     */
    public static InfoDialog showNotConnectedForced(@NonNull Activity activity) {
        return showErrorForced(activity, R.string.no_internet_connection);
    }

    public static InfoDialog showError(@NonNull Activity activity,
                                       @StringRes int message,
                                       OnConfirmDialogListener onDialogListener,
                                       boolean forced) {
        // The dialog is built before the show check, so the return value is never null here,
        // whether or not it is shown.
        InfoDialog dialog = Dialog.newInfoDialogBuilder(activity)
                .setTitleResourcesId(R.string.error_title)
                .setMessageResourcesId(message)
                .setPositiveButtonTextResourcesId(R.string.btn_ok)
                .setOnDialogListener(onDialogListener)
                .build();
        // When forced is true, the || short-circuits and checkCanShowDialog is not called at all.
        if (forced || checkCanShowDialog(activity)) {
            // runOnUiThread lets this be called from background threads; on the UI thread it runs
            // at once. "Error" is the tag passed to show.
            activity.runOnUiThread(() -> dialog.show(activity, "Error"));
        }
        return dialog;
    }

    public static InfoDialog showError(@NonNull Activity activity, @StringRes int message) {
        return showError(activity, message, null, false);
    }

    public static InfoDialog showErrorForced(@NonNull Activity activity, @StringRes int message) {
        return showError(activity, message, null, true);
    }

    public static InfoDialog showError(@NonNull Fragment fragment, @StringRes int message, OnConfirmDialogListener onDialogListener) {
        Activity activity = fragment.getActivity();
        // A fragment with no activity gets null back instead of a dialog, so callers of this
        // overload must handle null.
        if (activity == null) return null;
        return showError(activity, message, onDialogListener, false);
    }

    /**
     * Never forced: unlike showError, there is no way to bypass the foreground check here. It also
     * uses the info title and the dialog_ok button text.
     */
    public static InfoDialog showInfo(@NonNull Activity activity,
                                      @StringRes int message,
                                      OnConfirmDialogListener onDialogListener) {
        InfoDialog dialog = Dialog.newInfoDialogBuilder(activity)
                .setTitleResourcesId(R.string.info_title)
                .setMessageResourcesId(message)
                .setPositiveButtonTextResourcesId(R.string.dialog_ok)
                .setOnDialogListener(onDialogListener)
                .build();
        if (checkCanShowDialog(activity)) {
            activity.runOnUiThread(() -> dialog.show(activity, "Info"));
        }
        return dialog;
    }

    public static InfoDialog showInfoCustomButtonNoTitle(@NonNull Activity activity,
                                                         @StringRes int message,
                                                         @StringRes int buttonText,
                                                         @ColorRes int color) {
        // No title and no listener are set; only the message, the button text and the button text
        // colour come from the caller.
        InfoDialog dialog = Dialog.newInfoDialogBuilder(activity)
                .setMessageResourcesId(message)
                .setPositiveButtonTextResourcesId(buttonText)
                .setPositiveButtonTextColorResourcesId(color)
                .build();
        if (checkCanShowDialog(activity)) {
            activity.runOnUiThread(() -> dialog.show(activity, "Info"));
        }
        return dialog;
    }
}
