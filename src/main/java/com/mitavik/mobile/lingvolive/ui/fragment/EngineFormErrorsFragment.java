/*
 * Abstract base fragment that switches a screen between its content view, a progress spinner, a
 * "no connection" panel, a "not loaded" panel and an optional empty panel, and also answers
 * dictionary engine queries through an EngineHelper created in onCreate. Each showX method checks
 * the current visibility and then schedules the matching ...InUIThread method with post, or with
 * postDelayed and a 500 delay. That method checks the same condition again and calls the
 * ...OnlyInUIThread methods, each of which asserts the main thread and toggles one view. Errors
 * become a snackbar when content or the empty panel is already visible. setupErrors must bind the
 * fields before any state method runs.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.engine.EngineHelper;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ThreadPool;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.solrelia.rxmvpandroid.core.R;

public abstract class EngineFormErrorsFragment extends BaseFragment {
    /**
     * Bound in setupErrors. mProgress and mEmpty are null-checked because a layout may lack them,
     * while mNoConnection and mNoLoaded are dereferenced directly, so every layout used here must
     * contain both.
     */
    private View mNoConnection;
    private ImageView mProgress;
    private View mNoLoaded;
    private View mEmpty;
    /**
     * Created in onCreate, so the engine accessors at the end of the class need onCreate to have
     * run first.
     */
    private EngineHelper mEngineHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngineHelper = new EngineHelper();
    }

    @Override
    protected void setupViews(@NonNull final View view) {
        super.setupViews(view);
        // Binds the state panels after the base fragment has set up its own views.
        setupErrors(view);
    }

    /**
     * Hides every panel, so at first only the content view's own visibility decides what shows.
     * Both retry buttons route to onClickRetryButton.
     */
    protected void setupErrors(@NonNull final View view) {
        //noinspection ConstantConditions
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

        final View.OnClickListener onClickListener = v -> onClickRetryButton();
        final Button noConnectionErrorRetry =(Button) view.findViewById(R.id.no_connection_error_retry);
        noConnectionErrorRetry.setOnClickListener(onClickListener);
        final Button noLoadedErrorRetry = (Button) view.findViewById(R.id.no_loaded_error_retry);
        noLoadedErrorRetry.setOnClickListener(onClickListener);
    }

    @Override
    protected void onConnectionEstablished() {
        // Retries only while the content view is hidden; a visible list is left as it is.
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
     * Subclasses override this to anchor snackbars; the default null makes each snackbar attach to
     * the matching error panel instead.
     */
    @Nullable
    protected CoordinatorLayout getCoordinatorLayout() {
        return null;
    }

    protected void showSnackErrorLoaded() {
        final View coordinatorLayout = getCoordinatorLayout();
        //noinspection ConstantConditions
        SnackBarHelper.show(coordinatorLayout == null ? mNoLoaded : coordinatorLayout, R.string.downloads_error, R.string.retry, () -> onClickRetryButton());
    }

    public void showSnackErrorConnection() {
        final View coordinatorLayout = getCoordinatorLayout();
        //noinspection ConstantConditions
        SnackBarHelper.show(coordinatorLayout == null ? mNoConnection : coordinatorLayout, R.string.no_connection_error_text, R.string.retry, () -> onClickRetryButton());
    }

    @Nullable
    protected abstract View getContentView();

    protected abstract void onClickRetryButton();

    // Progress
    protected void showProgress() {
        //noinspection ConstantConditions
        if (UIUtils.isHide(mProgress) && UIUtils.isHide(mEmpty)) {
            // The visibility check runs on the caller's thread and again in
            // showProgressInUIThread, because state can change before the posted task runs.
            post(this::showProgressInUIThread);
        }
    }

    /**
     * Hides content and every other panel, so progress becomes the only visible state; it does
     * nothing while progress or the empty panel already shows.
     */
    protected void showProgressInUIThread() {
        //noinspection ConstantConditions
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
            //noinspection ConstantConditions
            post(this::showListInUIThread);
        }
    }

    /**
     * Re-checks after posting; callers that must reveal content regardless of its state call
     * forceShowListInUIThread directly.
     */
    protected void showListInUIThread() {
        if (UIUtils.isHide(getContentView())) {
            forceShowListInUIThread();
        }
    }

    /**
     * Shows content and hides every other panel, without checking what is visible.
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
        //noinspection ConstantConditions
        if (UIUtils.isHide(mEmpty)) {
            // Example: two calls within the 500 delay both find the panel hidden and post two
            // tasks; the first shows it, and the second then fails its re-check and does nothing.
            postDelayed(this::showEmptyInUIThread, 500);
        }
    }

    /**
     * Content visibility is not checked, so the empty state replaces a visible list.
     */
    protected void showEmptyInUIThread() {
        //noinspection ConstantConditions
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
        // Example: with the list visible, a snackbar appears; with the list and empty panel
        // hidden, the not-loaded panel appears after 500 unless it already shows, in which case
        // nothing happens.
        if (UIUtils.isHide(getContentView()) && UIUtils.isHide(mEmpty)) {
            //noinspection ConstantConditions
            if (UIUtils.isHide(mNoLoaded)) {
                postDelayed(this::showErrorLoadedInUIThread, 500);
            }
        } else {
            showSnackErrorLoaded();
        }
    }

    /**
     * If content or the empty panel became visible during the delay, the user gets a snackbar
     * instead of the panel.
     */
    protected void showErrorLoadedInUIThread() {
        if (UIUtils.isHide(getContentView()) && UIUtils.isHide(mEmpty)) {
            //noinspection ConstantConditions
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
            //noinspection ConstantConditions
            if (UIUtils.isHide(mNoConnection)) {
                postDelayed(this::showErrorConnectionInUIThread, 500);
            }
        } else {
            showSnackErrorConnection();
        }
    }

    protected void showErrorConnectionInUIThread() {
        // Re-checks after the delay; when content has appeared in the meantime, a snackbar is
        // shown instead.
        if (UIUtils.isHide(getContentView()) && UIUtils.isHide(mEmpty)) {
            //noinspection ConstantConditions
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

    /**
     * Each engine query passes straight through to the EngineHelper built in onCreate.
     */
    public boolean hasOfflineEngine() {
        return mEngineHelper.hasOfflineEngine();
    }

    public boolean hasOfflineDictionaries() {
        return mEngineHelper.hasOfflineDictionaries();
    }

    public boolean hasOfflineEnabled() {
        return mEngineHelper.hasOfflineEnabled();
    }

    public ILingvoEngine getEngine() {
        return mEngineHelper.getEngine();
    }

    public CLanguagePair getDirection() {
        return mEngineHelper.getDirection();
    }

    public void setDirection(@NonNull final CLanguagePair languagePair) {
        mEngineHelper.setDirection(languagePair);
    }
}
