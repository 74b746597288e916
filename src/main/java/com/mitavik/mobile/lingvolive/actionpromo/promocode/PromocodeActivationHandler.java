/*
 * Runs promo-code redemption for a host Activity. A code comes from the BranchReferrerDispatcher
 * listener, from BranchManager on resume, or from a saved Bundle. A non-empty code while idle
 * switches to activation state and opens a dialog: a login prompt for logged-out users, otherwise
 * a code-entry dialog posted one second later on the main looper. Confirming checks for an
 * existing subscription, then calls the store API on an IO thread and handles the outcome on the
 * main thread, where error dialogs lead back to the entry dialog. The Activity must forward
 * onResume, onPause, onSaveInstanceState, onActivityResult and onDestroy; onCancel returns the
 * shared mState and mModel to idle.
 */
package com.mitavik.mobile.lingvolive.actionpromo.promocode;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions.LangDirectionsStoreActivity;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.ProgressDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseEditDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnEditDialogListener;
import com.mitavik.mobile.lingvolive.utils.DateUtils;
import com.mitavik.mobile.lingvolive.utils.ExtendedDate;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PromocodeActivationHandler {

    private static final String TAG = "PromocodeActivationHandler";
    /**
     * Class.toString gives "class " plus the fully qualified name, and "_DATA" is appended; this
     * is the Bundle key for the parcelled model.
     */
    private static final String KEY_DATA = PromocodeActivationHandler.class.toString() + "_DATA";

    /**
     * Fragment tags for each kind of dialog, all built on TAG.
     */
    private static final String TAG_ACTIVATE = TAG + "Activate";
    private static final String TAG_ERROR_AUTH = TAG + "ErrorAuth";
    private static final String TAG_ACTIVATED = TAG + "Activated";
    private static final String TAG_ERROR = TAG + "Error";
    private static final String TAG_WARNING = TAG + "Warning";
    private static final String TAG_LOADING = TAG + "Loading";

    //<editor-fold desc="Fields">
    @Inject
    protected LingvoLiveStoreApiWrapper mStoreApi;

    @Inject
    protected StoreManager mStoreManager;

    @Inject
    protected Gson mGson;

    @Inject
    protected BranchManager mBranchManager;

    @Inject
    protected BranchReferrerDispatcher mDispatcher;

    /**
     * Kept in a field so the same listener instance is attached in onResume and detached in
     * onPause and onDestroy; a fresh method reference there could be a different object.
     */
    private BranchPromocodeListener mPromocodeListener;

    /**
     * Package-private; holds the current code, is replaced on restore and has its code cleared by
     * onCancel.
     */
    PromocodeActivationViewModel mModel;

    /**
     * The single in-flight activation request; requestToActivatePromocode starts a new one only
     * when this is null or already unsubscribed.
     */
    private Subscription mSubscription;
    /**
     * Set only by the login prompt and the code-entry dialog, which are the ones
     * checkPromocodeFromBranch may dismiss; error, warning and success dialogs are not kept here.
     */
    private BaseDialog mActivationDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The delayed entry-dialog runnable, non-null only while it has not yet run, because it nulls
     * itself when it does; onPause removes it from the queue and onResume posts it again.
     */
    private Runnable mPendingDialog;

    /**
     * STATE_DEFAULT (1) means idle; STATE_ACTIVATION (0) keeps activatePromocode from opening
     * another dialog until onCancel resets it.
     */
    private int mState = STATE_DEFAULT;
    private Activity mActivity;
    //</editor-fold>

    //<editor-fold desc="Constants">
    private static final int STATE_DEFAULT = 1;
    private static final int STATE_ACTIVATION = 0;

    /**
     * Request code given to LoginActivity; onActivityResult reacts to it whatever the resultCode
     * is.
     */
    private static final int REQUEST_AUTH = 21;
    //</editor-fold>

    public PromocodeActivationHandler(Activity activity, Bundle savedState) {
        mPromocodeListener = this::activatePromocode;

        // Injection must happen before the restore branch, because activatePromocode uses
        // mBranchManager.
        LingvoLiveApplication.app().getGraph().inject(this);

        // Set before the restore branch, because the dialogs opened from it are shown on
        // mActivity.
        mActivity = activity;

        if (savedState != null) {
            // Expects the Bundle written by onSaveInstanceState; mState starts idle, so any saved
            // non-empty code reopens the flow at once.
            onRestoreInstanceState(savedState);
            activatePromocode(mModel.getCode());
        } else {
            mModel = new PromocodeActivationViewModel();
        }
    }

    public void checkPromocodeFromBranch() {
        // With a Branch code present, it is only copied into the model; the following
        // activatePromocode() in onResume decides whether a dialog opens.
        if (mBranchManager.hasActivePromocode()) {
            mModel.setCode(mBranchManager.getActivePromocode());
        } else if (mActivationDialog != null && !mActivationDialog.isDetached() && mActivationDialog.isAdded()) {
            // Dismisses even if the activity state is already saved, and forgets the reference.
            mActivationDialog.dismissAllowingStateLoss();
            mActivationDialog = null;
        }
    }

    public void onResume() {
        // Order matters: listen for new codes, pull a stored Branch code, try activation, then
        // restart any pending entry dialog.
        mDispatcher.attachListener(mPromocodeListener);
        checkPromocodeFromBranch();
        activatePromocode();
        if (mPendingDialog != null) {
            // Removing before posting keeps the same runnable from sitting in the queue twice, and
            // restarts its full one-second delay.
            mHandler.removeCallbacks(mPendingDialog);
            mHandler.postDelayed(mPendingDialog, 1000);
        }
    }

    public void onPause() {
        mDispatcher.detachListener(mPromocodeListener);
        // Keeps the mPendingDialog reference, so onResume can post it again.
        mHandler.removeCallbacks(mPendingDialog);
    }

    private void onRestoreInstanceState(Bundle savedState) {
        mModel = savedState.getParcelable(KEY_DATA);
    }

    public void onSaveInstanceState(Bundle out) {
        out.putParcelable(KEY_DATA, mModel);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_AUTH) {
            // Any outcome of the login screen, including a cancelled one, reopens the flow; a user
            // who is still logged out gets the login prompt again.
            showPromocodeActivationDialog();
        }
    }

    public void onDestroy() {
        mDispatcher.detachListener(mPromocodeListener);
        mHandler.removeCallbacks(mPendingDialog);

        if (mSubscription != null) {
            // Stops the request so its callbacks no longer reach dialogs on this activity.
            mSubscription.unsubscribe();
        }
    }

    public void activatePromocode(String code) {
        // The code is stored even when nothing is shown; e.g. a Branch code arriving while the
        // entry dialog is open replaces the model code, and mState, now STATE_ACTIVATION, blocks a
        // second dialog.
        mModel.setCode(code);

        if (mModel.isCodeValid() && mState == STATE_DEFAULT) {
            // Recorded as active in BranchManager, so checkPromocodeFromBranch on a later resume
            // picks it up again until onCancel deactivates it.
            mBranchManager.setActivePromocode(code);
            showPromocodeActivationDialog();
        }
    }

    private void activatePromocode() {
        // Guards against a missing model, since this also runs from onResume.
        if (mModel != null) {
            activatePromocode(mModel.getCode());
        }
    }

    private void showActivationSuccessDialog() {
        // Not cancellable; OK opens the dictionary store and cancel does nothing; it is not stored
        // in mActivationDialog.
        Dialog.newConfirmDialogBuilder(mActivity)
                .setCancellable(false)
                .setPositiveButtonTextResourcesId(R.string.action_go_in_store)
                .setTitleResourcesId(R.string.promo_promocode_success_title)
                .setMessageResourcesId(R.string.promo_promocode_success_message)
                .setOnDialogListener(new OnConfirmDialogListener() {
                    @Override
                    public void onOkDialog(DialogFragment fragment) {
                        LangDirectionsStoreActivity.start(mActivity);
                    }

                    @Override
                    public void onCancelDialog(DialogFragment fragment) {

                    }
                })
                .build()
                .show(mActivity, TAG_ACTIVATED);
    }

    private void showNotLoggedInDialog() {
        // Kept in mActivationDialog so checkPromocodeFromBranch can dismiss it; cancel resets via
        // onCancel and OK starts login for REQUEST_AUTH.
        mActivationDialog = Dialog.newConfirmDialogBuilder(mActivity)
                .setCancellable(false)
                .setPositiveButtonTextResourcesId(R.string.action_login)
                .setTitleResourcesId(R.string.common_choose_lang_dialog_register_title)
                .setMessageResourcesId(R.string.promo_not_logged_in_message)
                .setOnDialogListener(new OnConfirmDialogListener() {

                    @Override
                    public void onCancelDialog(DialogFragment fragment) {
                        onCancel();
                    }

                    @Override
                    public void onOkDialog(DialogFragment fragment) {
                        LoginActivity.startAuth(mActivity, REQUEST_AUTH);
                    }
                })
                .build();

        mActivationDialog.show(mActivity, TAG_ERROR_AUTH);
    }

    private void showPromocodeActivationDialog() {
        // State switches before the login check, so even the login prompt blocks further automatic
        // activation.
        mState = STATE_ACTIVATION;
        if (!AuthData.getInstance().isLogIn()) {
            showNotLoggedInDialog();
            return;
        }
        final PromocodeActivationHandler handler = this;
        // The entry dialog is built inside the runnable, so mActivity and the model code are read
        // when it runs a second later, not now.
        mPendingDialog = () -> {
            // Cleared first, so onResume will not post again a dialog that has already been shown.
            mPendingDialog = null;
            mActivationDialog = Dialog.newEditDialogBuilder(mActivity)
                    .setDisableOkWhenEmpty(true)
                    .setPositiveButtonTextColorResourcesId(R.color.accent)
                    .setTitleResourcesId(R.string.promo_activation_dialog_title)
                    .setPositiveButtonTextResourcesId(R.string.promo_activation_dialog_action)
                    .setCancellable(true)
                    .setOnDialogListener(new OnEditDialogListener() {
                        @Override
                        public void onOkDialog(BaseEditDialog dialog, String code) {
                            // The typed text replaces the model code before the request, so the
                            // API receives what the user confirmed.
                            mModel.setCode(code);
                            checkSubscribtionsAndActivate();
                        }

                        @Override
                        public void onCancelDialog(DialogFragment fragment) {
                            handler.onCancel();
                        }
                    })
                    .setEditText(mModel.getCode())
                    .setHintResourcesId(R.string.promo_activation_dialog_hint)
                    .build();

            mActivationDialog.show(mActivity, TAG_ACTIVATE);
        };
        mHandler.postDelayed(mPendingDialog, 1000);
    }

    /**
     * Both buttons reopen the entry dialog after its one-second delay so the user can retry;
     * mState stays STATE_ACTIVATION.
     */
    private void showErrorDialog(int messageResId) {
        Dialog.newInfoDialogBuilder(mActivity)
                .setTitleResourcesId(R.string.common_choose_lang_dialog_register_title)
                .setMessageResourcesId(messageResId)
                .setOnDialogListener(new OnConfirmDialogListener() {
                    @Override
                    public void onCancelDialog(DialogFragment fragment) {
                        showPromocodeActivationDialog();
                    }

                    @Override
                    public void onOkDialog(DialogFragment fragment) {
                        showPromocodeActivationDialog();
                    }
                })
                .build()
                .show(mActivity, TAG_ERROR);
    }

    private void showWarningDialog() {
        // Shown only when a subscription is already active; confirming sends the request anyway
        // and cancelling returns to the entry dialog.
        Dialog.newConfirmDialogBuilder(mActivity)
                .setPositiveButtonTextResourcesId(R.string.promo_activation_dialog_action)
                .setMessage(getWarningMessage())
                .setOnDialogListener(new OnConfirmDialogListener() {
                    @Override
                    public void onCancelDialog(DialogFragment fragment) {
                        showPromocodeActivationDialog();
                    }

                    @Override
                    public void onOkDialog(DialogFragment fragment) {
                        requestToActivatePromocode();
                    }
                })
                .build()
                .show(mActivity, TAG_WARNING);
    }

    final void onCancel() {
        // Back to idle: BranchManager deactivates the code and the model code becomes null, so
        // activatePromocode() finds nothing valid until a new code arrives.
        mState = STATE_DEFAULT;

        mBranchManager.deactivatePromocode();

        mModel.drop();
    }

    final void checkSubscribtionsAndActivate() {
        // A non-null active subscription means the user is warned before redeeming.
        if (mStoreManager.getActiveSubscribtion() != null) {
            showWarningDialog();
        } else {
            requestToActivatePromocode();
        }
    }

    private void requestToActivatePromocode() {
        ProgressDialog progressDialog = Dialog.newProgressDialogBuilder(mActivity)
                .build();

        progressDialog.show(mActivity, TAG_LOADING);

        // The progress dialog above is shown on every call, but a request starts only when none is
        // in flight.
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            final PromocodeActivationHandler handler = this;
            mSubscription = mStoreApi
                    .activatePromo(mModel.getCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // onSuccess must run before onCancel, because it reads the code that
                        // onCancel nulls; then the store is synced and the progress dialog closed.
                        handler.onSuccess();
                        handler.onCancel();
                        handler.mStoreManager.sync();

                        progressDialog.dismiss();
                    }, e -> {
                        handler.handleError(e);
                        progressDialog.dismiss();
                    }, () -> {
                        // The success dialog opens from the completion callback, which runs after
                        // the result callback when the stream ends normally.
                        handler.showActivationSuccessDialog();

                    });
        }
    }

    private void handleError(Throwable e) {
        // RetrofitErrorHelper decides which failures count as Retrofit errors; all others get the
        // general error message.
        if (RetrofitErrorHelper.isRetrofit(e)) {
            handleHttpException(e);
        } else {
            handleGeneralMessage(e);
        }
    }

    private void handleHttpException(Throwable e) {
        // Only an HttpException whose message is exactly "HTTP 400 Bad Request" has its body
        // parsed; e.g. a body of {"code":103} shows the already-activated message.
        if (e instanceof HttpException && e.getMessage().equals("HTTP 400 Bad Request")) {
            try {
                // Reading the error body can throw IOException, which the catch below turns into
                // the general message.
                String errorString = ((HttpException) e).response().errorBody().string();
                ResponseError error = mGson.fromJson(errorString, ResponseError.class);
                // A body that Gson parses to null, such as an empty one, maps to 0 and so to the
                // default branch.
                switch (error != null ? error.getCode() : 0) {
                    case 101:
                        showErrorDialog(R.string.promo_activation_error_expired);

                        break;
                    case 102:
                        showErrorDialog(R.string.promo_activation_error_invalid);

                        break;
                    case 103:
                        showErrorDialog(R.string.promo_activation_error_activated);

                        break;
                    case 104:
                        showErrorDialog(R.string.promo_promocode_not_exists);

                        break;
                    default:
                        handleGeneralMessage(e);

                        break;
                }
            } catch (IOException | JsonParseException ex) {
                handleGeneralMessage(e);
            }
        } else if (RetrofitErrorHelper.isConnectionLost(e)) {
            showErrorDialog(R.string.common_connection_error);
        } else {
            handleGeneralMessage(e);
        }
    }

    private void handleGeneralMessage(Throwable e) {
        // The throwable is ignored; every case here shows the same general message.
        showErrorDialog(R.string.common_general_error_message);
    }

    private String getWarningMessage() {

        // Needs an active subscription; it is reached only through showWarningDialog, which is
        // shown only when getActiveSubscribtion() was non-null.
        ExtendedDate date = mStoreManager.getActiveSubscribtion().getExpiryDate();
        // A finite expiry is formatted as a medium date into the message; an infinite one gets its
        // own message.
        if (!date.isInfinite()) {
            return mActivity.getString(R.string.promo_activation_warning_message, DateUtils.formatDateMedium(date));
        }

        return mActivity.getString(R.string.promo_activation_warning_message_infinity);
    }

    private void onSuccess() {
        // Records the activation in analytics with the current code as the label.
        LingvoLiveApplication.app().getGraph().gAnalytics()
                .actionWithLabel("User", "Activated Promo Code", mModel.getCode());
    }

    /**
     * Gson target for the 400 error body; only the "code" field is read, and it stays 0 when
     * absent.
     */
    public static class ResponseError {

        @SerializedName("code")
        private int mCode;

        public int getCode() {
            return mCode;
        }
    }

    /**
     * Receives codes from BranchReferrerDispatcher; here it is implemented by
     * activatePromocode(String).
     */
    public interface BranchPromocodeListener {
        void onPromocode(String code);
    }
}
