/*
 * Hosts the share-for-offline fragment in a single-fragment layout, launched in a new task, held
 * in portrait on non-tablets, and passes activity results on to that fragment.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public class LatAmActivity extends BaseActivity {
    private static final String TAG = "LatAmActivity";
    public static void start(Activity activity){
        Intent intent = new Intent(activity,LatAmActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startAnimated(activity,intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the fragment manager restores the existing
            // fragment, and adding it again would duplicate it.
            setSingleFragment(LatAmPremiumFragment.newInstance(),LatAmPremiumFragment.TAG);
        }
        if(!isTablet()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_single_fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of requests started with the activity reach the fragment this way, feeding its
        // Facebook callback manager and its confirmation helper.
        Fragment fragment = getFragmentManager().findFragmentByTag(LatAmPremiumFragment.TAG);
        if(fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
