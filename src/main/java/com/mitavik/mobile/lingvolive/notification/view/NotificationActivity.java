/*
 * Hosts the notification list as a single fragment inside the bottom-navigation screen. It gives
 * the toolbar a back button and a title. Leaving the screen by back press, toolbar navigation or
 * tab selection passes a mark-as-viewed request to the hosted fragment through
 * OnSetAsViewedNotificationsListener.
 */
package com.mitavik.mobile.lingvolive.notification.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class NotificationActivity extends BottomNavigationActivity {
    /**
     * The intent is passed through putExtra before the animated start, so it carries whatever
     * extras the base activity adds.
     */
    public static void start(@NonNull Activity activity) {
        startAnimated(activity, putExtra(new Intent(activity, NotificationActivity.class)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before Lollipop, the window background is dropped, so the window does not draw a
        // background under the fragment content.
        if (!VersionUtils.hasLollipop()) {
            //Remove activity window background
            getWindow().setBackgroundDrawable(null);
        }
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding another would duplicate it.
        if (savedInstanceState == null) {
            setSingleFragment(NotificationFragment.newInstance(), NotificationFragment.TAG);
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
        setToolbarTitle(R.string.title_menu_notifications);
    }

    /**
     * The base back handling runs first, and then the hosted fragment is told to mark
     * notifications as viewed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setAsViewedNotifications();
    }

    @Override
    protected void onTabSelected(int position) {
        setAsViewedNotifications();
    }

    @Override
    protected void setActionToolbarNavigationButton() {
        super.setActionToolbarNavigationButton();
        setAsViewedNotifications();
    }

    /**
     * This does nothing when the container holds no fragment or a fragment that does not implement
     * the listener, so other hosted fragments are ignored.
     */
    private void setAsViewedNotifications() {
        Fragment fragment = getSingleContainerFragment();
        if (fragment != null && fragment instanceof OnSetAsViewedNotificationsListener) {
            ((OnSetAsViewedNotificationsListener) fragment).onSetAsViewedNotifications();
        }
    }

    public interface OnSetAsViewedNotificationsListener {
        void onSetAsViewedNotifications();
    }
}
