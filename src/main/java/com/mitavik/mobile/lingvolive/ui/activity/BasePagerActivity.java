/*
 * Bottom-navigation activity that hosts a ViewPager filled by a subclass adapter and forwards
 * activity results to the fragment on screen.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;
import com.mitavik.mobile.lingvolive.zones.ZonePagerAdapter;

public abstract class BasePagerActivity extends BottomNavigationActivity {

    protected FragmentPagerAdapter pagerAdapter;

    protected ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before Lollipop the window background is cleared.
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }
        pagerAdapter = newInstancePagerAdapter(this);
        // viewPager is assigned both here and in setupViews, and both read the same
        // R.id.view_pager.
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The visible fragment receives the result before the superclass handles it.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) currentFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected abstract FragmentPagerAdapter newInstancePagerAdapter(Context context);

    protected abstract ZonePagerAdapter getPagerAdapter();

    protected Fragment getCurrentFragment() {
        // Finds the fragment for the current page by the tag FragmentPagerAdapter gives its
        // fragments; it returns null when no fragment carries that tag.
        return getFragmentManager().findFragmentByTag(getFragmentTag(R.id.view_pager, viewPager.getCurrentItem()));
    }

    public String getFragmentTag(int viewPagerId, int fragmentPosition) {
        // For a pager id of 42 and position 1, this gives "android:switcher:42:1".
        return "android:switcher:" + viewPagerId + ":" + fragmentPosition;
    }
}
