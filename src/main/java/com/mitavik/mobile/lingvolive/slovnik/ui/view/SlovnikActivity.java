/*
 * Opens the dictionary search screen in the bottom-navigation shell, optionally with a starting
 * query. start stores a non-empty query as an intent extra, and onCreate reads it back to build
 * the one SlovnikFragment with or without that query.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.mitavik.mobile.lingvolive.engine.shop.MorphologyUpdater;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.PromocodeBottomNavigationActivity;
import com.solrelia.rxmvpandroid.core.R;

/**
 * Shows app dictionary for search functionality
 */
public class SlovnikActivity extends PromocodeBottomNavigationActivity {

    /**
     * Marks the search action as this screen's selected tab.
     */
    @Override
    public int getSelectCurrentTab() {
        return R.id.action_search;
    }

    @BindView(R.id.root_container)
    View rootView;

    @BindColor(R.color.color_white)
    int whiteColor;

    public static void start(@NonNull Activity context, String searchRequest) {
        Intent intent = new Intent(context, SlovnikActivity.class);
        // Null and empty queries are left out of the intent, so onCreate treats both as a missing
        // extra.
        if (!TextUtils.isEmpty(searchRequest)) {
            intent.putExtra(KEY_SEARCH_REQUEST, searchRequest);
        }
        startAnimated(context, intent);
    }

    public static void start(@NonNull Activity context) {
        start(context, null);
    }

    private static final String KEY_SEARCH_REQUEST = "KEY_SEARCH_REQUEST";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        // Runs only on a fresh start, since after recreation the fragment manager brings back the
        // fragment added before.
        if (savedInstanceState == null) {
            String searchRequest = getIntent().getStringExtra(KEY_SEARCH_REQUEST);
            if (TextUtils.isEmpty(searchRequest)) {
                setSingleFragment(SlovnikFragment.newInstance(), "SlovnikActivity");
            } else {
                setSingleFragment(SlovnikFragment.newInstance(searchRequest), "SlovnikActivity");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the morphology check repeats each time the user returns here.
        MorphologyUpdater.updateMorphologiesIfNeeded(this);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        rootView.setBackgroundColor(whiteColor);
    }
}
