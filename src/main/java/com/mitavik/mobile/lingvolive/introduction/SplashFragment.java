/*
 * Shows the fragment_splash layout while the activity waits to open the feed.
 */
package com.mitavik.mobile.lingvolive.introduction;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;

public class SplashFragment extends BaseFragment {

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_splash;
    }
}
