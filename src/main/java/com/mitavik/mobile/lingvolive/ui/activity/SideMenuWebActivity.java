/*
 * Shows a web page inside the bottom-navigation screen, with a toolbar title, a back button and a
 * refresh action. start passes the url and title as extras. The first onCreate reads them, picks
 * the menu element that matches the title and adds one WebFragment under a fixed tag. Later
 * creations restore the values from saved state and find that fragment again by its tag. Back
 * presses walk the page history before leaving the screen, and the refresh listener holds the
 * fragment only between onResume and onPause.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.ui.OnRefreshButtonClickListener;
import com.mitavik.mobile.lingvolive.ui.fragment.WebFragment;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class SideMenuWebActivity extends BottomNavigationActivity {

    private static final String MENU_ELEMENT_TAG = "com.mitavik.mobile.lingvolive.ui.activity.MENU_ELEMENT_TAG";

    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_URL = "KEY_URL";
    private static final String TAG_WEBVIEW = "webview_fragment";

    private OnRefreshButtonClickListener mRefreshClickListener;
    private String mTitle;
    private String mUrl;
    /**
     * Index of the menu entry this page belongs to, or -1 when the title matches none.
     */
    private int mMenuElement;

    protected WebFragment fragment;

    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, SideMenuWebActivity.class);

        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);

        startAnimated(activity, intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MENU_ELEMENT_TAG, mMenuElement);

        outState.putString(KEY_TITLE, mTitle);
        outState.putString(KEY_URL, mUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!VersionUtils.hasLollipop()) { // hide white turnout on android < 5.0
            getWindow().setBackgroundDrawable(null);
        }

        if (savedInstanceState == null) {
            if (getIntent() != null) {
                mTitle = getIntent().getStringExtra(KEY_TITLE);
                mUrl = getIntent().getStringExtra(KEY_URL);

                // The title is compared with the localized menu strings: a FAQ title gives 3, a
                // help title 4, either support text 9, and any other title -1.
                if (mTitle.equals(getString(R.string.side_menu_faq))) {
                    mMenuElement = 3;
                } else if (mTitle.equals(getString(R.string.side_menu_help))) {
                    mMenuElement = 4;
                } else if (mTitle.equals(getString(R.string.menu_support_title)) || mTitle.equals(getString(R.string.menu_support))) {
                    mMenuElement = 9;
                } else {
                    mMenuElement = -1;
                }
            }
            fragment = WebFragment.newInstance(mUrl);
            // Tagging the fragment lets a recreated activity reuse it instead of adding a second
            // one.
            setSingleFragment(fragment, TAG_WEBVIEW);
        } else {
            mMenuElement = savedInstanceState.getInt(MENU_ELEMENT_TAG);

            mTitle = savedInstanceState.getString(KEY_TITLE);
            mUrl = savedInstanceState.getString(KEY_URL);

            // The fragment manager has already restored the fragment, so it is only looked up
            // here.
            fragment = (WebFragment) getFragmentByTag(TAG_WEBVIEW);
        }
        mRefreshClickListener = new OnRefreshButtonClickListener();
        setToolbarTitle(mTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        mRefreshClickListener.attachFragment(fragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRefreshClickListener.releaseFragment();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the web view; only at the first page
        // does the activity handle it.
        if (fragment.canGoBack()) {
            fragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_web, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_refresh && mRefreshClickListener != null) {
            mRefreshClickListener.onClick(null);
        }
        // Every item returns true, so the base class never sees a menu selection.
        return true;
    }

    @Override
    protected void setupToolbar(@NonNull final Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
    }
}
