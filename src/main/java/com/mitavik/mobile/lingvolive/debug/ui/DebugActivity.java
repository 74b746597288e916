/*
 * Hosts the debug panel as one fragment at a time inside a bottom-navigation activity. It opens on
 * the selection screen and pushes each further screen onto the fragment back stack. Fragments
 * drive the shared toolbar through the callback interface: they set its title, which gets the
 * shared debug label in front, and they show or hide a save button. A click on that button is
 * passed to the current fragment's onSaveRx. Back, from the toolbar or the device, pops one screen
 * at a time before the activity itself closes with a fade.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.debug.OnDebugActivityCallback;
import com.mitavik.mobile.lingvolive.debug.OnSaveDebugFragment;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.tutor.sync.service.ForbiddenSyncable;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class DebugActivity extends BottomNavigationActivity implements OnDebugActivityCallback, ForbiddenSyncable {

    @BindString(R.string.debug_shared_title)
    String debugText;

    private Button mSaveButton;

    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, DebugActivity.class);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Lollipop the window background drawable is removed; on Lollipop and later the
        // theme background stays.
        if (!VersionUtils.hasLollipop()) getWindow().setBackgroundDrawable(null);

        // Only on a fresh start; after recreation the fragment manager restores the selection
        // screen and any pushed screens itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            setSingleFragment(DebugSelectFragment.newInstance(), DebugSelectFragment.TAG);
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        addSaveButtonToolbar(toolbar);
        setToolbarBackButton();
    }

    protected void addSaveButtonToolbar(@NonNull Toolbar toolbar) {
        // Inflated with attachToRoot false and then added explicitly, so it takes layout params
        // from the toolbar but is attached exactly once.
        mSaveButton = (Button) getLayoutInflater().inflate(R.layout.view_button_actionbar, toolbar, false);
        // The cast needs the fragment in the single container to implement OnSaveDebugFragment,
        // which every DebugBaseFragment subclass does.
        mSaveButton.setOnClickListener(view -> ((OnSaveDebugFragment) getSingleContainerFragment()).onSaveRx());
        toolbar.addView(mSaveButton);
    }

    @Override
    public int getSelectCurrentTab() {
        return R.id.action_settings;
    }

    @Override
    protected void setActionToolbarNavigationButton() {
        // Toolbar navigation behaves exactly like the back key, so it also unwinds pushed debug
        // screens first.
        onBackPressed();
    }

    @Override
    public void onShowFragment(@NonNull Fragment fragment, @NonNull String tag) {
        setSingleFragmentAndSaveToBackstack(fragment, tag);
    }

    @Override
    public void onBackPressed() {
        // Pops one pushed screen, e.g. network settings back to the selection screen; only with an
        // empty stack does the activity finish with the fade transition.
        if (getFragmentManager().getBackStackEntryCount() != 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onToolbarTitle(@NonNull String toolBarTitle) {
        // The title is the shared debug label, a space, then the fragment's own title.
        setToolbarTitle(debugText + " " + toolBarTitle);
    }

    @Override
    public void onShowSaveButton() {
        // mSaveButton is assigned in addSaveButtonToolbar; both show and hide rely on that having
        // run.
        mSaveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideSaveButton() {
        mSaveButton.setVisibility(View.GONE);
    }
}
