/*
 * Base fragment that passes each lifecycle callback to a PresenterHelper, so the presenter of type
 * R lives in a shared holder and outlives the fragment instance across recreation. The helper
 * creates or finds the presenter in onCreate. The fragment attaches itself as the view in
 * preSetupViews, and the helper detaches and may discard the presenter in onDestroyView and
 * onDestroy.
 */
package com.mitavik.mobile.lingvolive.mvp.legacy.persistence;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.mitavik.mobile.lingvolive.mvp.legacy.persistence.holder.PresenterHelper;
import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;

public abstract class PresenterManagerFragment<T, R extends Presenter<T>> extends BaseFragment {

    private final PresenterHelper<T, R> mPresenterHelper = new PresenterHelper<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are passed so that a newly built presenter can read them; a presenter found
        // again in the holder is not given them a second time.
        mPresenterHelper.onCreate(savedInstanceState, getPresenterClass(), getArguments());
    }

    @Override
    protected void preSetupViews(View rootView) {
        super.preSetupViews(rootView);
        attachPresenterView((T)this);
    }

    abstract public Class<R> getPresenterClass();

    protected void attachPresenterView(@NonNull T view) {
        mPresenterHelper.attachView(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenterHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenterHelper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenterHelper.onStop();
    }

    @Override
    public void onDestroyView() {
        mPresenterHelper.onDestroyView(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mPresenterHelper.onDestroy(this);
        super.onDestroy();
    }

    public R getPresenter() {
        return mPresenterHelper.getPresenter();
    }
}
