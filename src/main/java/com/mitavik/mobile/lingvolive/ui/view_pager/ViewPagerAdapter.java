/*
 * Backs a ViewPager with a fixed array of prebuilt fragments, each paired with a config whose
 * title becomes the page title. The page count is the array length. instantiateItem records the
 * fragment actually placed at each position so callers can reach it.
 */
package com.mitavik.mobile.lingvolive.ui.view_pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.utils.Tuple;

public class ViewPagerAdapter<T extends ViewPagerElementConfig> extends FragmentPagerAdapter {

    protected Tuple<T, Fragment>[] fragmentConfigPairs;
    protected Fragment[] fragmentReferences;

    public ViewPagerAdapter(FragmentManager fragmentManager, Tuple<T, Fragment>[] fragmentConfigPairs) {
        super(fragmentManager);
        this.fragmentConfigPairs = fragmentConfigPairs;
        this.fragmentReferences = new Fragment[fragmentConfigPairs.length];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored by the FragmentManager rather than the one
        // in the pair, so the attached instance is cached here. getFragmentByPosition returns null
        // for a position not yet instantiated.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentReferences[position] = fragment;

        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentConfigPairs[position].second;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentConfigPairs[position].first.getTitle();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getFragmentByPosition(int position) {
        return fragmentReferences[position];
    }

    public T getElementConfigByPosition(int position) {
        return fragmentConfigPairs[position].first;
    }

    @Override
    public int getCount() {
        return fragmentConfigPairs.length;
    }
}
