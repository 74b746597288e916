/*
 * Standalone web page screen with a toolbar title, a back button and a refresh action. start
 * passes the url and title as extras. The first onCreate builds one WebFragment from the url extra
 * and adds it under a fixed tag, while a recreated activity reads the title back from saved state
 * and finds the fragment by that tag. The refresh listener is bound to the fragment between
 * onResume and onPause, and back presses go through the page history first.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.OnRefreshButtonClickListener;
import com.mitavik.mobile.lingvolive.ui.fragment.WebFragment;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class WebActivity extends BaseActivity {

    private static final String TAG_WEBVIEW = "webview_fragment";

    private static final String TITLE = "title";
    private static final String URL = "url";

    private OnRefreshButtonClickListener mRefreshClickListener;
    private String mTitle;
    private String mUrl;

    /**
     * Set in onCreate, either by creating the fragment or by finding it by tag. onResume hands it
     * to the refresh listener and onBackPressed calls it directly.
     */
    private WebFragment mFragment;

    public static void start(@NonNull Activity activity, @NonNull String url, @NonNull String title) {
        Intent intent = new Intent(activity, WebActivity.class);

        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);

        startAnimated(activity, intent);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(TITLE, mTitle);
        outState.putString(URL, mUrl);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!VersionUtils.hasLollipop()) { // hide white turnout on android < 5.0
            getWindow().setBackgroundDrawable(null);
        }

        if (savedInstanceState == null) {
            if (getIntent() != null) {
                mTitle = getIntent().getStringExtra(TITLE);
                // The url extra goes straight into the fragment; mUrl itself is only filled from
                // saved state.
                mFragment = WebFragment.newInstance(getIntent().getStringExtra(URL));

                setSingleFragment(mFragment, TAG_WEBVIEW);
            }
        } else {
            mTitle = savedInstanceState.getString(TITLE);
            mUrl = savedInstanceState.getString(URL);

            mFragment = (WebFragment) getFragmentByTag(TAG_WEBVIEW);
        }
        mRefreshClickListener = new OnRefreshButtonClickListener();
        // The title and its colour are applied only when a title is known, so a missing extra
        // leaves the toolbar title untouched.
        if (mTitle != null) {
            setToolbarTitle(mTitle);
            setToolbarTitleColor(ContextCompat.getColor(this, R.color.toolbar_title_text));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mRefreshClickListener.attachFragment(mFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRefreshClickListener.releaseFragment();
    }

    @Override
    protected void setupToolbar(@NonNull final Toolbar toolbar) {
        // Unlike SideMenuWebActivity, the base toolbar setup is not called; only the back button
        // is added.
        setToolbarBackButton();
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
        // Any menu item is reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mFragment.canGoBack()) {
            mFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
