/*
 * Hosts a user's profile screen under the bottom navigation. start packs the user id, the person
 * view model and optional profile data into the intent, and onCreate reads them back to build a
 * UserProfileFragment with or without that data. The fragment is attached only on first creation,
 * and the toolbar gets a back button and the profile title.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class UserProfileActivity extends BottomNavigationActivity {

    /**
     * Extra keys are built from ProfileSummaryActivity's class name, so start and onCreate agree
     * as long as both use these constants; the id key is a separate literal repeated in both
     * methods.
     */
    private static final String PACKAGE = ""+ProfileSummaryActivity.class.getName();
    private static final String PROFILEDATA_TAG = PACKAGE+".PROFILEDATA_TAG";
    private static final String PERSON_VIEWMODEL_TAG = PACKAGE+".PERSON_VIEWMODEL_TAG";

    public static void start(@NonNull Activity activity, @NonNull String id, @NonNull PersonTransferViewModel person, @Nullable ProfileData profileData)
    {

        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra("ID_TAG_UserProfileActivity", id);
        intent.putExtra(PERSON_VIEWMODEL_TAG, person);
        // Profile data is optional; leaving it out makes onCreate choose the fragment factory that
        // takes only the id and the person.
        if (profileData != null) {
            intent.putExtra(PROFILEDATA_TAG, profileData);
        }

        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before Lollipop the window background drawable is removed; on Lollipop and later it is
        // kept.
        if (VersionUtils.hasLollipop() == false) {
            getWindow().setBackgroundDrawable(null);
        }

        UserProfileFragment userProfileFragment = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (extras.containsKey("ID_TAG_UserProfileActivity")) {
                String id = extras.getString("ID_TAG_UserProfileActivity");
                PersonTransferViewModel person = extras.getParcelable(PERSON_VIEWMODEL_TAG);
                ProfileData profileData = null;
                if (extras.containsKey(PROFILEDATA_TAG)) {
                    profileData = extras.getParcelable(PROFILEDATA_TAG);
                }
                // в зависимости от наличия датаскрепки, создаем фрагмент
                if (profileData != null) {
                    userProfileFragment = UserProfileFragment.newInstance(id, person, profileData);
                }
                else {
                    userProfileFragment = UserProfileFragment.newInstance(id, person);
                }
            }
            else {
                // An intent with extras but no id, or with no extras at all, stops creation with a
                // NullPointerException, so start is the expected way to open this screen.
                throw new NullPointerException("Extras != null, but ID was not provided to UserProfileActivity");
            }
        }
        else{
            throw new NullPointerException("Cant start UserProfileActivity without ID argument!");
        }

        // When savedInstanceState is non-null, the fragment manager restores the earlier fragment,
        // so adding one again would stack a duplicate under the same tag.
        if (savedInstanceState == null) {
            setSingleFragment(userProfileFragment, "UserProfileFragment");
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
        setToolbarTitle(R.string.user_profile);
    }
}
