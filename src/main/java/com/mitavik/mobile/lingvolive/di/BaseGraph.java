/*
 * Declares injection methods for the base activity, fragment and application types, so Graph,
 * which extends this interface, can fill all three.
 */
package com.mitavik.mobile.lingvolive.di;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;

public interface BaseGraph {

    void inject(BaseActivity baseActivity);

    void inject(BaseFragment baseFragment);

    void inject(LingvoLiveApplication lingvoLiveApplication);
}
