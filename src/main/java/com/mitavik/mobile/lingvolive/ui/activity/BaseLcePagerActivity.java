/*
 * LCE activity whose content is a swipe-controllable ViewPager; after the superclass onCreate, the
 * pager gets an adapter from the subclass's provideAdapter.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.ui.view_pager.ManagedSwipeViewPager;
import com.solrelia.rxmvpandroid.core.R;

public abstract class BaseLcePagerActivity<A extends FragmentStatePagerAdapter, C extends HasPresenter, M, E extends Enum<E>, V extends LceView<M, E>> extends LceActivity<C, M, E, V> {

    private A adapter;

    @BindView(R.id.view_pager) ManagedSwipeViewPager viewPager;

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because viewPager must be non-null when setAdapter is called.
        setupPager();
    }

    protected void setupPager() {
        refreshAdapter();
    }

    /**
     * Each call builds a new adapter and replaces the old one on the pager, so subclasses can call
     * it to rebuild every page.
     */
    protected void refreshAdapter() {
        adapter = provideAdapter();
        viewPager.setAdapter(adapter);
    }

    protected A getAdapter() {
        return adapter;
    }

    public ViewPager getPager() {
        return viewPager;
    }

    protected void setSwipeEnabled(boolean isEnabled) {
        viewPager.setSwipeEnabled(isEnabled);
    }

    @Override
    protected int getContentResId() {
        return R.layout.pager_layout;
    }

    protected abstract A provideAdapter();
}
