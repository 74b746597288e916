/*
 * Opens the About screen inside the bottom-navigation activity base, hosts a single AboutFragment
 * and gives the toolbar a back button and the about title. start builds an explicit intent, passes
 * it through putExtra and launches it with the base class's animated start. onCreate adds the
 * fragment only on a fresh start, not on a restore.
 */
package com.mitavik.mobile.lingvolive.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class AboutActivity extends BottomNavigationActivity {
    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        intent = putExtra(intent);
        startAnimated(activity, intent);
    }

    /**
     * Returns the same intent untouched; no extras are added before start launches it.
     */
    public static Intent putExtra(Intent intent) {
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before Lollipop the window background drawable is removed; on Lollipop and later the
        // theme background is kept.
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }
        // A non-null bundle means the system is restoring the activity along with its fragments,
        // so adding the fragment again would place a second copy.
        if (savedInstanceState == null) {
            setSingleFragment(AboutFragment.newInstance(), "AboutFragment");
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
        setToolbarTitle(R.string.about_title);
    }
}
