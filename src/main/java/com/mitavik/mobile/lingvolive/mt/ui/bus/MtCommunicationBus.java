/*
 * Sits between the fragment and the real presenter: to the fragment it acts as the presenter, and
 * to the wrapped presenter it acts as the view. Every view call from the presenter is first
 * recorded in an MtViewState and then forwarded only if a fragment is attached, so results that
 * arrive while the fragment is detached are kept. The view state is saved in and restored from the
 * instance Bundle under VIEW_STATE_KEY. onCreate must run before attachView, because it creates
 * the view state and the change resolver that attachView uses.
 */
package com.mitavik.mobile.lingvolive.mt.ui.bus;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mt.ui.MtViewModel;
import com.mitavik.mobile.lingvolive.mt.ui.presenter.MtPresenter;
import com.mitavik.mobile.lingvolive.mt.ui.view.MtView;
import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.ViewStateChangeResolver;

public class MtCommunicationBus extends MtPresenter implements MtView {
    private static final String VIEW_STATE_KEY = MtCommunicationBus.class.getSimpleName() + ".VIEW_STATE";
    private static final String TAG = MtCommunicationBus.class.getSimpleName();
    /**
     * Package-private and null until onCreate, which either restores it from the Bundle or creates
     * a fresh one.
     */
    MtViewState mViewState;
    private ViewStateChangeResolver<MtView> mStateChangeResolver;
    private final MtPresenter mPresenter;

    public MtCommunicationBus(MtPresenter presenter) {
        mPresenter = presenter;
    }


    public MtViewState createViewState() {
        return new MtViewState();
    }

    @Override
    public void attachView(MtView fragment) {
        super.attachView(fragment);
        mStateChangeResolver.attachView(fragment);
        // Hands the newly attached fragment to the recorded state, so that the state can be
        // applied to the fragment, for example after a rotation.
        mViewState.apply(fragment);
        Logger.d(TAG, "attachView() called with: view = [" + fragment + "]");
    }

    @Override
    public void detachView() {
        super.detachView();
        mStateChangeResolver.detachView();
    }

    @Override
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        mPresenter.onCreate(arguments, savedInstanceState);

        if (savedInstanceState != null
                &&
                savedInstanceState.containsKey(VIEW_STATE_KEY)) {
            mViewState = savedInstanceState.getParcelable(VIEW_STATE_KEY);
            Logger.d(TAG, "onCreate() called with: arguments = [" + arguments + "], savedInstanceState = [" + savedInstanceState + "]");
        }

        // Covers both a first start and a Bundle that was saved without the key.
        if (mViewState == null) {
            mViewState = createViewState();
        }

        mStateChangeResolver = new ViewStateChangeResolver<>(mViewState);

        // Because the bus attaches itself, the wrapped presenter keeps a view across fragment
        // detach and reattach; the wrapped presenter is only detached in onDestroy.
        mPresenter.attachView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mPresenter.onSaveInstanceState(outState);
        Logger.d(TAG, "onSaveInstanceState() called with: bundle = [" + outState + "]");
        outState.putParcelable(VIEW_STATE_KEY, mViewState);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void loadTranslations() {
        mPresenter.loadTranslations();
    }

    @Override
    public void showLoading() {
        // The state is recorded before forwarding, so it is current even when no fragment is
        // attached. The other recorded view methods follow the same order.
        mViewState.setStateShowLoading();

        final MtView view = getView();
        if (view != null) {
            view.showLoading();
        }
        Logger.d(TAG, "showLoading() called with: ");
    }

    @Override
    public void hideLoading() {
        mViewState.setStateHideLoading();

        final MtView view = getView();
        if (view != null) {
            view.hideLoading();
        }
        Logger.d(TAG, "hideLoading() called with: ");
    }

    @Override
    public void showContent() {
        mViewState.setStateShowContent();

        final MtView view = getView();
        if (view != null) {
            view.showContent();
        }
        Logger.d(TAG, "showContent() called with: ");
    }

    @Override
    public void showError(MtError error) {
        mViewState.setStateShowError(error);

        final MtView view = getView();
        if (view != null) {
            view.showError(error);
        }
        Logger.d(TAG, "showError() called with: storeError = [" + error + "]");
    }

    @Override
    public void setData(MtViewModel data) {
        mViewState.setData(data);

        final MtView view = getView();
        if (view != null) {
            view.setData(data);
        }
        Logger.d(TAG, "setData() called with: data = [" + data + "]");
    }

    @Override
    public void loadData() {
        // Unlike the other view methods, this call is not recorded in the view state and is
        // dropped when no fragment is attached.
        final MtView view = getView();
        if (view != null) {
            view.loadData();
        }
    }
}
