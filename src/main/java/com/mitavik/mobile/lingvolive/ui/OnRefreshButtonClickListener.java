/*
 * Click listener that reloads the attached WebFragment; attachFragment and releaseFragment bound
 * the span in which clicks have any effect.
 */
package com.mitavik.mobile.lingvolive.ui;

import android.view.View;

import com.mitavik.mobile.lingvolive.ui.fragment.WebFragment;

public class OnRefreshButtonClickListener implements View.OnClickListener {

    private WebFragment mFragment;

    public void attachFragment(WebFragment fragment) {
        mFragment = fragment;
    }

    public void releaseFragment() {
        mFragment = null;
    }

    @Override
    public void onClick(View view) {
        // Clicks after releaseFragment, or before any attach, do nothing.
        if (mFragment != null) {
            mFragment.loadData();
        }
    }
}
