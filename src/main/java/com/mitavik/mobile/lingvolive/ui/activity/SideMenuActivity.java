/*
 * Base for screens that carry the side navigation drawer on top of the smart-lock behaviour of the
 * parent class. The drawer is installed each time a layout is set, and request code 18 returning
 * from another activity leads to the feed screen.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;

import com.mitavik.mobile.lingvolive.NavigationDrawerFragment;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.smartlock.SmartLockActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.utils.DrawerLayoutInstaller;

public abstract class SideMenuActivity extends SmartLockActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    private NavigationDrawerFragment navigationDrawerFragment;
    private DrawerLayout drawerLayout;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // The drawer is built from R.layout.drawer_root after the base class has set the layout,
        // and is kept in drawerLayout.
        drawerLayout = DrawerLayoutInstaller.from(this)
                .drawerRoot(R.layout.drawer_root)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code counts for request 18, and the base handler is skipped for it.
        if (requestCode == 18){
            FeedActivity.start(SideMenuActivity.this);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (navigationDrawerFragment != null) {
            navigationDrawerFragment.removeAuthCallbacks();
        }
    }
}
