/*
 * Holds the fragment that save callbacks report to. releaseFragment clears it, so later callbacks
 * are dropped.
 */
package com.mitavik.mobile.lingvolive.profile.saveListeners;

import com.mitavik.mobile.lingvolive.profile.OwnProfileFragment;

public class SaveListenerBase {
    protected OwnProfileFragment mFragment;

    public void setFragment(OwnProfileFragment fragment) {
        mFragment = fragment;
    }

    public void releaseFragment() {
        mFragment = null;
    }
}
