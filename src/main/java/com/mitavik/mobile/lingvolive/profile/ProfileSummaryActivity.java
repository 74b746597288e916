/*
 * Screen hosting a single ProfileSummaryFragment for the user id passed to start, optionally with
 * a parcelable person view model that the fragment uses to show the name and photo early. onCreate
 * reads the id and model from the launch intent and falls back to saved state only when the intent
 * carries no extras. It then adds the fragment unless one with the fragment's tag is already
 * present. onSaveInstanceState stores both values under keys separate from those used in the
 * intent.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class ProfileSummaryActivity extends BottomNavigationActivity {
	private static final String PACKAGE = ProfileSummaryActivity.class.getCanonicalName();
	private static final String TAG = ProfileSummaryActivity.class.getSimpleName();
	private static final String ID_TAG = TAG + ".ID_TAG";
	private static final String VIEWMODEL_TAG = TAG + ".VIEWMODEL_TAG";
	private static final String KEY_ID = PACKAGE + ".KEY_ID";
	private static final String KEY_VIEWMODEL = PACKAGE + ".KEY_VIEWMODEL";
	private PersonTransferViewModel mViewModel;
	private String mId;

	public static void start(Activity activity, String id, PersonTransferViewModel model) {
		Intent intent = new Intent(activity, ProfileSummaryActivity.class);
		intent.putExtra(ID_TAG, id);
		intent.putExtra(VIEWMODEL_TAG, model);

		startAnimated(activity, intent);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!VersionUtils.hasLollipop()) {
			getWindow().setBackgroundDrawable(null);
		}

		// Intent extras take priority; saved state is read only when the intent has no extras at
		// all.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey(ID_TAG)) {
				mId = extras.getString(ID_TAG);
			}
			if (extras.containsKey(VIEWMODEL_TAG)) {
				mViewModel = extras.getParcelable(VIEWMODEL_TAG);
			}
		} else if (savedInstanceState != null) {
			mId = savedInstanceState.getString(KEY_ID);
			mViewModel = savedInstanceState.getParcelable(KEY_VIEWMODEL);
		} else {
			// Thrown only when neither the intent extras nor saved state exist. An intent with
			// extras but no id passes and simply adds no fragment.
			throw new NullPointerException("ID was not provided to ProfileSummaryActivity");
		}

		// Checking the tag avoids adding a second summary fragment when one is already attached.
		if (!hasFragment(ProfileSummaryFragment.TAG) && mId != null) {
			if (mViewModel != null) {
				setSingleFragment(ProfileSummaryFragment.newInstance(mId, mViewModel), ProfileSummaryFragment.TAG);
			} else {
				setSingleFragment(ProfileSummaryFragment.newInstance(mId), ProfileSummaryFragment.TAG);
			}
		}
		// The progress view is hidden on every path, even when no fragment was added.
		findViewById(R.id.progress).setVisibility(View.GONE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString(KEY_ID, mId);
		outState.putParcelable(KEY_VIEWMODEL, mViewModel);
	}

	@Override
	protected void setupToolbar(@NonNull Toolbar toolbar) {
		super.setupToolbar(toolbar);
		setToolbarBackButton();
	}

	public String getProfileId() {
		return mId;
	}
}
