/*
 * Abstract base fragment that switches a screen between content, a progress spinner, "no
 * connection" and "not loaded" panels and an optional empty panel. It follows the same checks and
 * ordering as EngineFormErrorsFragment but has no engine access. Progress and list changes go
 * through activity.runOnUiThread and are dropped while activity is null. Empty and error states
 * are posted with a 500 ms delay on the panel view itself. Subclasses supply the content view and
 * the retry action, and setupErrors must bind the fields before any state method is called.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ThreadPool;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.solrelia.rxmvpandroid.core.R;

public abstract class FormErrorsFragment extends BaseFragment {
    private View mNoConnection;
    private ImageView mProgress;
    private View mNoLoaded;
    private View mEmpty;

    @Override
    protected void setupViews(@NonNull final View view) {
        // Only the state panels are bound here; this override does not call
        // BaseFragment.setupViews.
        setupErrors(view);
    }

    /**
     * Hides every panel so the content view's own visibility decides the first state.
     * mNoConnection and mNoLoaded are dereferenced without null checks, so the layout must contain
     * both. mProgress and mEmpty are optional.
     */
    protected void setupErrors(@NonNull final View view) {
        mProgress = (ImageView) view.findViewById(R.id.progress);
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }

        mNoConnection = view.findViewById(R.id.no_connection);
        FontUtils.setFont(FontUtils.FontType.HEADLINE, mNoConnection, R.id.no_connection_error_text);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, mNoConnection, R.id.no_connection_error_text_2);
        FontUtils.setFontButton(mNoConnection, R.id.no_connection_error_retry);
        mNoConnection.setVisibility(View.GONE);
        mNoLoaded = view.findViewById(R.id.no_loaded);
        FontUtils.setFont(FontUtils.FontType.HEADLINE, mNoLoaded, R.id.no_loaded_error_text);
        FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, mNoLoaded, R.id.no_loaded_error_text_2);
        FontUtils.setFontButton(mNoLoaded, R.id.no_loaded_error_retry);
        mNoLoaded.setVisibility(View.GONE);
        mEmpty = view.findViewById(R.id.empty);
        if (mEmpty != null) {
            FontUtils.setFont(FontUtils.FontType.TITLE, mEmpty, R.id.empty_text);
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, mEmpty, R.id.empty_text_description);
            mEmpty.setVisibility(View.GONE);
        }

        // One listener serves both retry buttons, so either button calls onClickRetryButton.
        final View.OnClickListener onClickListener = v -> onClickRetryButton();
        final Button noConnectionErrorRetry = (Button) view.findViewById(R.id.no_connection_error_retry);
        noConnectionErrorRetry.setOnClickListener(onClickListener);
        final Button noLoadedErrorRetry = (Button) view.findViewById(R.id.no_loaded_error_retry);
        noLoadedErrorRetry.setOnClickListener(onClickListener);
    }

    @Override
    protected void onConnectionEstablished() {
        // Retries only while content is hidden; a visible list is not reloaded.
        if (UIUtils.isHide(getContentView())) {
            onClickRetryButton();
        }
    }

    @Override
    protected void onConnectionLost() {
        // With content visible nothing happens; otherwise showErrorConnection chooses between the
        // full panel and a snackbar.
        if (UIUtils.isHide(getContentView())) {
            showErrorConnection();
        }
    }

    /**
     * With the default null, snackbars attach to the matching error panel.
     */
    @Nullable
    protected CoordinatorLayout getCoordinatorLayout() {
        return null;
    }

    protected void showSnackErrorLoaded() {
        final View coordinatorLayout = getCoordinatorLayout();
        SnackBarHelper.show(coordinatorLayout == null ? mNoLoaded : coordinatorLayout, R.string.downloads_error, R.string.retry, () -> onClickRetryButton());
    }

    public void showSnackErrorConnection() {
        final View coordinatorLayout = getCoordinatorLayout();
        SnackBarHelper.show(coordinatorLayout == null ? mNoConnection : coordinatorLayout, R.string.no_connection_error_text, R.string.retry, () -> onClickRetryButton());
    }

    @Nullable
    protected abstract View getContentView();

    protected abstract void onClickRetryButton();

    // Progress
    protected void showProgress() {
        if (UIUtils.isHide(mProgress) && UIUtils.isHide(mEmpty)) {
            // runOnUiThread runs the task at once on the main thread and queues it from any other
            // thread. With a null activity the request is dropped silently.
            if (activity != null) {
                activity.runOnUiThread(this::showProgressInUIThread);
            }
        }
    }

    protected void showProgressInUIThread() {
        // Checks again because a queued call may run after progress or the empty panel was shown.
        if (UIUtils.isHide(mProgress) && UIUtils.isHide(mEmpty)) {
            hideListOnlyInUIThread();
            showProgressOnlyInUIThread();
            hideErrorConnectionOnlyInUIThread();
            hideErrorLoadedOnlyInUIThread();
            hideEmptyOnlyInUIThread();
        }
    }

    protected void showProgressOnlyInUIThread() {
        ThreadPool.checkOnMainThread();
        UIUtils.setVisibility(mProgress, true);
        // The animation runs on mProgress; hideProgressOnlyInUIThread hides the view and sets its
        // drawable to null.
        AnimUtils.showProgressAnimation(activity, mProgress);
    }

    protected void hideProgressOnlyInUIThread() {
        ThreadPool.checkOnMainThread();
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
            mProgress.setImageDrawable(null);
        }
    }

    // List
    protected void showList() {
        if (UIUtils.isHide(getContentView())) {
            // Dropped silently when activity is null, like showProgress.
            if (activity != null) {
                activity.runOnUiThread(this::showListInUIThread);
            }
        }
    }

    protected void showListInUIThread() {
        if (UIUtils.isHide(getContentView())) {
            forceShowListInUIThread();
        }
    }

    /**
     * Shows content and hides every other panel, without any visibility check.
     */
    protected void forceShowListInUIThread() {
        showListOnlyInUIThread();
        hideProgressOnlyInUIThread();
        hideErrorConnectionOnlyInUIThread();
        hideErrorLoadedOnlyInUIThread();
        hideEmptyOnlyInUIThread();
    }

    protected void showListOnlyInUIThread() {
        ThreadPool.checkOnMainThread();
        final View contentView = getContentView();
        UIUtils.setVisibility(contentView, true);
    }

    protected void hideListOnlyInUIThread() {
        ThreadPool.checkOnMainThread();
        final View contentView = getContentView();
        UIUtils.setVisibility(contentView, false);
    }

    // Empty
    protected void showEmpty() {
        // mEmpty must be non-null because the delayed task is posted on it, which also puts the
        // task on the main thread.
        if (mEmpty != null && UIUtils.isHide(mEmpty)) {
            mEmpty.postDelayed(this::showEmptyInUIThread, 500L);
        }
    }

    protected void showEmptyInUIThread() {
        // Content is not checked, so the empty state replaces a visible list.
        if (UIUtils.isHide(mEmpty)) {
            hideListOnlyInUIThread();
            hideProgressOnlyInUIThread();
            hideErrorConnectionOnlyInUIThread();
            hideErrorLoadedOnlyInUIThread();
            showEmptyOnlyInUIThread();
        }
    }

    protected void showEmptyOnlyInUIThread() {
        ThreadPool.checkOnMainThread();
        UIUtils.setVisibility(mEmpty, true);
    }

    protected void hideEmptyOnlyInUIThread() {
        ThreadPool.checkOnMainThread();
        UIUtils.setVisibility(mEmpty, false);
    }

    // Load errors
    protected void showErrorLoaded() {
        // Example: with the list visible, a snackbar appears at once; with the list and empty
        // panel hidden and the panel not showing, the panel appears after 500 ms; if the panel
        // already shows, nothing happens.
        if (UIUtils.isHide(getContentView()) && UIUtils.isHide(mEmpty)) {
            if (UIUtils.isHide(mNoLoaded)) {
                mNoLoaded.postDelayed(this::showErrorLoadedInUIThread, 500L);
            }
        } else {
            showSnackErrorLoaded();
        }
    }

    protected void showErrorLoadedInUIThread() {
        // Re-checks after the delay; if content appeared meanwhile, a snackbar is shown instead of
        // the panel.
        if (UIUtils.isHide(getContentView()) && UIUtils.isHide(mEmpty)) {
            if (UIUtils.isHide(mNoLoaded)) {
                hideListOnlyInUIThread();
                hideProgressOnlyInUIThread();
                hideErrorConnectionOnlyInUIThread();
                showErrorLoadedOnlyInUIThread();
                hideEmptyOnlyInUIThread();
            }
        } else {
            showSnackErrorLoaded();
        }
    }

    protected void showErrorLoadedOnlyInUIThread() {
        ThreadPool.checkOnMainThread();
        UIUtils.setVisibility(mNoLoaded, true);
    }

    protected void hideErrorLoadedOnlyInUIThread() {
        ThreadPool.checkOnMainThread();
        UIUtils.setVisibility(mNoLoaded, false);
    }

    // Connection errors
    protected void showErrorConnection() {
        // Same rules as showErrorLoaded, applied to the connection panel and its snackbar.
        if (UIUtils.isHide(getContentView()) && UIUtils.isHide(mEmpty)) {
            if (UIUtils.isHide(mNoConnection)) {
                mNoConnection.postDelayed(this::showErrorConnectionInUIThread, 500L);
            }
        } else {
            showSnackErrorConnection();
        }
    }

    protected void showErrorConnectionInUIThread() {
        // Two calls within the delay post two tasks; the second finds the panel visible and does
        // nothing.
        if (UIUtils.isHide(getContentView()) && UIUtils.isHide(mEmpty)) {
            if (UIUtils.isHide(mNoConnection)) {
                hideListOnlyInUIThread();
                hideProgressOnlyInUIThread();
                showErrorConnectionOnlyInUIThread();
                hideErrorLoadedOnlyInUIThread();
                hideEmptyOnlyInUIThread();
            }
        } else {
            showSnackErrorConnection();
        }
    }

    protected void showErrorConnectionOnlyInUIThread() {
        ThreadPool.checkOnMainThread();
        UIUtils.setVisibility(mNoConnection, true);
    }

    protected void hideErrorConnectionOnlyInUIThread() {
        ThreadPool.checkOnMainThread();
        UIUtils.setVisibility(mNoConnection, false);
    }
}
