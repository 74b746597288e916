/*
 * Activity that shows its own loading, error and content states for the presenter it hosts.
 * preSetupViews inflates the subclass layout into content_container before setupViews wires the
 * retry buttons, so the content views exist by the time they are bound. Loading and errors are
 * both shown inside containerLe, which sits over the content; showContent hides that container to
 * reveal the content. Every retry button leads to the subclass's onClickRetryButton.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.mvp.persistence.ComponentManagerActivity;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.solrelia.rxmvpandroid.core.R;

/**
 * Component-managed activity that is its presenter's LCE view. Its layout has a toolbar, the
 * loading and error views in container_le, and a content_container into which getContentResId is
 * inflated before the views are bound. Errors named NO_AUTH show the no-auth view, CONNECTION the
 * no-connection view, any other the no-data view; each retry button calls onClickRetryButton.
 */
public abstract class LceActivity<C extends HasPresenter, M, E extends Enum<E>, V extends LceView<M, E>>
        extends ComponentManagerActivity<C, V>
        implements LceView<M, E> {

    protected ImageView progress;
    protected View noConnection;
    protected Button noConnectionButton;
    protected View noData;
    protected Button noDataButton;
    protected View noAuth;
    protected Button noAuthButton;
    protected View containerLe;

    /**
     * Holds the last model passed to setData. Storing it does not redraw anything; subclasses
     * render it themselves.
     */
    protected M data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lce;
    }

    /**
     * attachToRoot is true, so the inflated content becomes a child of content_container. This has
     * to happen before setupViews, where views are looked up.
     */
    @Override
    protected void preSetupViews() {
        super.preSetupViews();
        ViewGroup contentContainer = (ViewGroup) findViewById(R.id.content_container);
        getLayoutInflater().inflate(getContentResId(), contentContainer, true);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // One listener serves all three error views, so retrying behaves the same whatever the
        // error was.
        View.OnClickListener retry = v -> onClickRetryButton();
        noConnectionButton.setOnClickListener(retry);
        noDataButton.setOnClickListener(retry);
        noAuthButton.setOnClickListener(retry);
        // The animation is started once here; later state changes only toggle the view's
        // visibility.
        AnimUtils.showProgressAnimation(this, progress);
    }

    protected abstract int getContentResId();

    protected abstract void onClickRetryButton();

    @Override
    public void setData(M data) {
        this.data = data;
    }

    @Override
    public void showLoading() {
        // Clears any earlier error so that only the progress shows inside the overlay.
        hideErrors();
        UIUtils.show(progress);
        UIUtils.show(containerLe);
    }

    @Override
    public void hideLoading() {
        UIUtils.hide(progress);
    }

    @Override
    public void showContent() {
        // Hiding containerLe removes the progress and error views together and uncovers the
        // content.
        hideErrors();
        UIUtils.hide(containerLe);
    }

    @Override
    public void showError(E error) {
        hideLoading();
        hideErrors();
        // Compares by name because E is a generic enum. Any enum with a constant called NO_AUTH or
        // CONNECTION gets those views; for example, CardsPagerError.GENERAL falls to the no-data
        // view.
        switch (error.name()) {
            case "NO_AUTH":
                UIUtils.show(noAuth);
                break;
            case "CONNECTION":
                UIUtils.show(noConnection);
                break;
            default:
                UIUtils.show(noData);
                break;
        }
        // The overlay must be visible again, because showContent may have hidden it before this
        // error.
        UIUtils.show(containerLe);
    }

    private void hideErrors() {
        UIUtils.hide(noConnection);
        UIUtils.hide(noData);
        UIUtils.hide(noAuth);
    }
}
