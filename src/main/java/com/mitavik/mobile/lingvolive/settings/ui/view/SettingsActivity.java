/*
 * Hosts a single SettingsFragment under the bottom-navigation base activity. It marks the settings
 * tab as current and hides both the top toolbar and the bottom navigation bar view.
 */
package com.mitavik.mobile.lingvolive.settings.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.PromocodeBottomNavigationActivity;

public class SettingsActivity extends PromocodeBottomNavigationActivity {

    public static void start(Activity activity) {
        Intent i = new Intent(activity, SettingsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startAnimated(activity, i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation, because a recreated activity gets its
        // fragment back from the saved state.
        if (savedInstanceState == null) {
            setSingleFragment(SettingsFragment.newInstance(), SettingsFragment.TAG);
        }
        hideToolbar();
        findViewById(R.id.toolbar_bottom_navigation).setVisibility(View.GONE);
    }

    @Override
    public int getSelectCurrentTab() {
        // Tells the base activity which bottom tab counts as selected.
        return R.id.action_settings;
    }
}
