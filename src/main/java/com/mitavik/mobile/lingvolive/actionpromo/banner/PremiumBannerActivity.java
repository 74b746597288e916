/*
 * Hosts the premium banner fragment on a full screen that is started in a new task. The fragment
 * is added only on first creation. Phones are locked to sensor portrait, while tablets can rotate.
 */
package com.mitavik.mobile.lingvolive.actionpromo.banner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public class PremiumBannerActivity extends BaseActivity {
    private static final String TAG = PremiumBannerActivity.class.getSimpleName();

    public static void start(Activity activity) {
        final Intent intent = new Intent(activity, PremiumBannerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the fragment manager restores the earlier fragment, so
        // adding another here would stack a second banner.
        if (savedInstanceState == null) {
            setSingleFragment(PremiumBannerFragmentImpl.newInstance(), PremiumBannerFragment.TAG);
        }
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_empty);
    }
}
