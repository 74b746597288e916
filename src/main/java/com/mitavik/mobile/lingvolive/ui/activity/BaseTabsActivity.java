/*
 * Bottom-navigation activity with a tab strip over a swipe-controllable ViewPager. After
 * super.onCreate, setupTabs takes the subclass adapter, sets it on the pager and links the tabs to
 * the pager.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.navigationbar.ui.view.PromocodeBottomNavigationActivity;
import com.mitavik.mobile.lingvolive.ui.view_pager.ManagedSwipeViewPager;
import com.solrelia.rxmvpandroid.core.R;

public abstract class BaseTabsActivity<A extends PagerAdapter> extends PromocodeBottomNavigationActivity {

    @BindView(R.id.tabs) TabLayout tabs;

    @BindView(com.mitavik.mobile.lingvolive.R.id.appbar) AppBarLayout appbar;

    @BindView(R.id.view_pager) ManagedSwipeViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the tabs and viewPager fields must be non-null by
        // then.
        setupTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_tabs_activity;
    }

    /**
     * Marks the tutor action, the tab of these screens, as selected in the bottom navigation.
     */
    @Override
    public int getSelectCurrentTab() {
        return com.mitavik.mobile.lingvolive.R.id.action_tutor;
    }

    private void setupTabs() {
        A adapter = providePagerAdapter();
        viewPager.setAdapter(adapter);
        // Linking after setAdapter lets TabLayout build its tabs from the adapter already on the
        // pager.
        tabs.setupWithViewPager(viewPager);
    }

    protected abstract A providePagerAdapter();

    protected A getAdapter() {
        // Unchecked cast: it returns whatever adapter is on the pager, which is the one from
        // providePagerAdapter unless something else replaced it.
        return (A) viewPager.getAdapter();
    }

    protected void setTabsColor(@ColorInt int color) {
        tabs.setBackgroundColor(color);
    }

    protected void setSwipeEnabled(boolean isEnabled) {
        viewPager.setSwipeEnabled(isEnabled);
    }

    public int getCurrentPagerPosition() {
      viewPager.getAdapter();
      return viewPager.getCurrentItem();
    }

    public ViewPager getPager(){
        return viewPager;
    }
}
