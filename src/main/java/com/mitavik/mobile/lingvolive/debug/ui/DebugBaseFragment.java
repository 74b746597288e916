/*
 * Base class for the debug panel screens. It keeps the host activity as a callback, owns a
 * non-cancellable progress dialog and holds one Rx subscription. onSaveRx runs the subclass's
 * onSave on a computation scheduler and shows progress while it runs. It hides the progress when
 * the stream ends and, on success, asks the activity to go back; a failure is only logged.
 * Subclasses that change settings call restart, which rebuilds the dependency graph and relaunches
 * the app.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.debug.OnDebugActivityCallback;
import com.mitavik.mobile.lingvolive.debug.OnSaveDebugFragment;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.ProgressDialog;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;
import com.mitavik.mobile.lingvolive.utils.IntentUtils;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import rx.Observable;
import rx.Subscription;

public abstract class DebugBaseFragment extends BaseFragment implements OnSaveDebugFragment {
    public static final String TAG = "DebugBaseFragment";

    /**
     * Set on attach and cleared on detach; getCallback returns null outside that window.
     */
    private OnDebugActivityCallback mOnDebugActivityCallback;

    private ProgressDialog mProgress;
    /**
     * Only one subscription is kept: addSubscription replaces the reference, and onDestroy
     * unsubscribes whichever one is held then.
     */
    private Subscription mSubscription;

    protected Runnable mShowProgress = () -> mProgress.show(getActivity());
    protected Runnable mHideProgress = () -> {
        if (mProgress != null) mProgress.dismissAllowingStateLoss();
    };

    @Override
    protected void onAttachToContextImpl(Activity activity) {
        // The host activity must implement OnDebugActivityCallback, otherwise this cast throws
        // ClassCastException.
        mOnDebugActivityCallback = (OnDebugActivityCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnDebugActivityCallback = null;
    }

    protected OnDebugActivityCallback getCallback() {
        return mOnDebugActivityCallback;
    }

    @Override
    public void onDestroy() {
        unSubscription();
        super.onDestroy();
    }

    protected void addSubscription(@NonNull Subscription subscription) {
        mSubscription = subscription;
    }

    protected void unSubscription() {
        // Null when no save was ever started; a subscription that already ended, e.g. after
        // completion, is skipped.
        if (mSubscription == null || mSubscription.isUnsubscribed()) return;
        mSubscription.unsubscribe();
    }

    protected void restart() {
        try {
            // Waits 200 ms before rebuilding dependencies and relaunching; an interrupt only
            // prints the stack trace and the restart still proceeds.
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LingvoLiveApplication.app().updateDependenciesGraph();
        if (activity != null) {
            IntentUtils.restartAppOnScreen(activity);
        }
    }

    @Override
    public void onSaveRx() {
        // The empty string is only a trigger; map runs onSave and emits true, which the success
        // handler ignores.
        addSubscription(Observable.just("")
                .map(s -> {
                    onSave();
                    return true;
                })
                .compose(RxTransformers.applyComputationSchedulers())
                .doOnSubscribe(() -> mShowProgress.run())
                .doOnTerminate(mHideProgress::run)
                .subscribe(result -> {
                }, throwable ->
                        Logger.w(TAG, throwable), () -> {
                    // Runs only on successful completion; the activity's back handling then pops
                    // back to the selection screen.
                    getCallback().onBackPressed();
                }));

    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // The dialog is built once the views exist; mShowProgress calls show on it and assumes
        // this has run.
        setupProgressDialog();
    }

    private void setupProgressDialog() {
        mProgress = Dialog.newProgressDialogBuilder(getActivity())
                .setMessageResourcesId(R.string.dialog_progress_restart_app)
                .setCancellable(false)
                .build();
    }
}
