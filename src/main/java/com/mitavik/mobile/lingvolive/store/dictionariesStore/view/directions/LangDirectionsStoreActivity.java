/*
 * Hosts the screen for downloading language directions. It opens with an animated transition and
 * places a single LangDirectionsStoreFragment on first creation. It hides the toolbar border and
 * sets the toolbar back button, title colour and title text.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class LangDirectionsStoreActivity extends BaseActivity {

	@BindView(R.id.toolbar_border)
	View toolbarBorder;

	public static void start(Activity from) {
		Intent intent = new Intent(from, LangDirectionsStoreActivity.class);
		startAnimated(from, intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!VersionUtils.hasLollipop()) {
			// Below Lollipop the window background is cleared.
			getWindow().setBackgroundDrawable(null);
		}

		// The fragment is added only when no saved state exists, so a recreated activity keeps its
		// restored fragment instead of getting a second one on top.
		if (savedInstanceState == null) {
			setSingleFragment(LangDirectionsStoreFragment.newInstance(), LangDirectionsStoreFragment.TAG);
		}
	}

	@Override
	protected void setupViews() {
		super.setupViews();

		toolbarBorder.setVisibility(View.GONE);
	}

	@Override
	protected void setupToolbar(@NonNull Toolbar toolbar) {
		super.setupToolbar(toolbar);
		setToolbarBackButton();
		setToolbarTitleColor(ContextCompat.getColor(this, R.color.bbl_tc_dark_platinum));
		setToolbarTitle(R.string.lingvolive_preference_title_download_dictionaries_2);
	}

}
