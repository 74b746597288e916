/*
 * Host activity that adds one BannersFragment only on first creation, leaving restored instances
 * to the fragment manager. It also forwards every activity result to the fragments it holds.
 */
package com.mitavik.mobile.lingvolive.store.banners.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public class BannersActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            setSingleFragment(BannersFragment.newInstance(), BannersFragment.TAG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands each result to every fragment in the manager, so a fragment that started a request
        // still receives its result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
