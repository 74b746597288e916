/*
 * Hosts PublishFeedAction. It creates the action in onCreate and restores the action's saved login
 * flag before running it. It also forwards activity results and state saving, so the Facebook
 * callback can finish this Activity.
 */
package com.mitavik.mobile.lingvolive.share.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class ShareFacebookActivity extends BaseActivity {

    private PublishFeedAction mShareHelper;

    public static void start(Activity activity) {
        startAnimated(activity, new Intent(activity, ShareFacebookActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Before Lollipop, as reported by VersionUtils, the window background is cleared.
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }

        mShareHelper = new PublishFeedAction(this);
        if (savedInstanceState != null) {
            mShareHelper.onRestoreInstanceState(savedInstanceState);
        }
        // This runs on every onCreate, including recreation, so the share dialog is launched again
        // each time.
        mShareHelper.execute();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_share_facebook);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the share callback never fires and the Activity stays open.
        mShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mShareHelper.onSaveInstanceState(outState);
    }

}
