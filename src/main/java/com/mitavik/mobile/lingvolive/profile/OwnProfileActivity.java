/*
 * Hosts the own-profile fragment and switches the toolbar between two states. The default state
 * has a back button and a hidden save button; the edited state has a close button that asks for
 * confirmation and a visible save button. The fragment reports edits through onChanged() and
 * whether saving is possible through onCanSaveChanged(). Both flags are kept in fields, saved in
 * the instance state and reapplied on create and on resume. The close listener receives the
 * activity each time the edited state is set up and loses it in onStop.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.ui.activity.OnActivityCloseWithConfirmListener;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;

public class OwnProfileActivity extends BottomNavigationActivity
        implements OwnProfileFragment.OnFormChanged {

    public static final String TAG = OwnProfileActivity.class.getSimpleName();

    private static final String CAN_SAVE_KEY_TAG = "can_save_tag";
    private static final String FORM_CHANGED_KEY_TAG = "form_changed_tag";
    private static final String OWN_PROFILE_FRAGMENT_TAG = "OwnProfileFragment";

    /**
     * Saving is allowed by default and the form starts unchanged; both flags are restored from the
     * saved state.
     */
    private boolean mCanSave = true;
    private boolean mFormChanged = false;
    private Button mBtnSave;
    private OnSaveProfile mSaveFragment;
    private OnActivityCloseWithConfirmListener mCloseListener;
    /**
     * Set while the form has changes; onBackPressed does nothing while it is true.
     */
    private boolean mLock = false;

    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, OwnProfileActivity.class);
        startAnimated(activity, intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(CAN_SAVE_KEY_TAG, mCanSave);
        outState.putBoolean(FORM_CHANGED_KEY_TAG, mFormChanged);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!VersionUtils.hasLollipop()) getWindow().setBackgroundDrawable(null);

        // Created before the fragment is registered, because setSaveFragment only passes the
        // fragment on when the close listener already exists.
        mCloseListener = new OnActivityCloseWithConfirmListener();

        // A fragment left from a previous instance is found by tag and reused instead of adding a
        // second one. A null new instance, or a tagged fragment of another class, ends with
        // ClassCastException.
        if (!hasFragment(OWN_PROFILE_FRAGMENT_TAG)) {
            OwnProfileFragment fragment = OwnProfileFragment.newInstance();
            if (fragment != null) {
                setSaveFragment(fragment);
            } else
                throw new ClassCastException("Inner fragment must support onSave()");
            setSingleFragment(fragment, OWN_PROFILE_FRAGMENT_TAG);
        } else {
            Fragment fragment = getFragmentByTag(OWN_PROFILE_FRAGMENT_TAG);
            if (fragment instanceof OwnProfileFragment) {
                setSaveFragment((OwnProfileFragment) fragment);
            } else
                throw new ClassCastException("Inner fragment must support onSave()");
        }

        // The restored flags are pushed back into the button and the toolbar; these calls use
        // mBtnSave, so setupToolbar must have run by this point.
        if (savedInstanceState != null) {
            mCanSave = savedInstanceState.getBoolean(CAN_SAVE_KEY_TAG);
            mFormChanged = savedInstanceState.getBoolean(FORM_CHANGED_KEY_TAG);
            onCanSaveChanged(mCanSave);
            onChanged(mFormChanged);
        }
    }

    private void setSaveFragment(OwnProfileFragment saveFragment) {
        mSaveFragment = saveFragment;
        if (mCloseListener != null) {
            mCloseListener.setSaveFragment(saveFragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeSingleFragment(OWN_PROFILE_FRAGMENT_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The save listener is set again on each resume because onStop clears it. Reapplying
        // onChanged also reattaches the close listener to this activity when the form has changes.
        mBtnSave.setOnClickListener(mOnClickListener);
        onCanSaveChanged(mCanSave);
        onChanged(mFormChanged);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with attachActivity in closeButtonToolbarWithDialog.
        mCloseListener.detachActivity();
        mBtnSave.setOnClickListener(null);
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // defaultToolbar() right after this hides the button until the form changes.
        mBtnSave = (Button) getLayoutInflater().inflate(R.layout.layout_save_toolbar_button, toolbar, false);
        toolbar.addView(mBtnSave);

        defaultToolbar();
    }

    /**
     * Default state: back navigation goes through mOnBackListener, the save button is hidden and
     * mLock is cleared.
     */
    private void defaultToolbar() {
        setToolbarBackButton();
        setToolbarTitle(R.string.title_profile);
        saveButtonToolbar(false);
        setCustomNavigationClickListener(mOnBackListener);
        initSideMenu();
    }

    /**
     * Sets no navigation listener; onChanged calls closeButtonToolbarWithDialog right after this
     * to do that.
     */
    private void profileChangedToolbar() {
        setToolbarCloseButton();
        setToolbarTitle(R.string.title_profile);
        saveButtonToolbar(true);
    }

    protected void closeButtonToolbarWithDialog() {
        mCloseListener.attachActivity(this);
        setCustomNavigationClickListener(mCloseListener);
    }

    private void saveButtonToolbar(boolean visible) {
        mBtnSave.setVisibility(visible ?
                View.VISIBLE :
                View.GONE);
    }

    @Override
    public void onChanged(boolean changed) {
        mFormChanged = changed;
        if (mFormChanged) {
            lockSideMenu();
            profileChangedToolbar();
            closeButtonToolbarWithDialog();
        } else {
            unlockSideMenu();
            defaultToolbar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lock follows mFormChanged each time the activity starts.
        if (mFormChanged)
            lockSideMenu();
        else
            unlockSideMenu();
    }

    @Override
    public void onCanSaveChanged(boolean canSave) {
        // The flag is kept so that onResume and a restored instance can enable or disable the
        // button again.
        mCanSave = canSave;
        mBtnSave.setEnabled(canSave);
    }

    /**
     * Hides the keyboard (always, since shouldHideKeyboardWhenFinish returns true) before the base
     * class's navigation handling.
     */
    private View.OnClickListener mOnBackListener = v -> {
        if (shouldHideKeyboardWhenFinish()) {
            ViewUtils.hideKeyboard(toolbar);
        }
        setActionToolbarNavigationButton();
    };

    /**
     * onSave() returns nothing, so the toolbar goes back to its default state right after the
     * call, whatever the save's later outcome. With no save fragment the tap does nothing.
     */
    private View.OnClickListener mOnClickListener = v -> {
        if (mSaveFragment != null) {
            mSaveFragment.onSave();
            onChanged(false);
        }
    };

    @Override
    public void onBackPressed() {
        // Ignored while locked, which is the case whenever the form has changes.
        if (mLock)
            return;

        // With changes pending, the close listener handles the press as it does a close tap;
        // otherwise the keyboard is hidden and normal back handling runs.
        if (mCloseListener != null && mFormChanged) {
            mCloseListener.onClick(null);
        } else {
            ViewUtils.hideKeyboardForce(this);
            super.onBackPressed();
        }
    }

    private void lockSideMenu() {
        mLock = true;
    }

    private void unlockSideMenu() {
        mLock = false;
    }

    private void initSideMenu() {
        mLock = false;
    }

    @Override
    protected boolean shouldHideKeyboardWhenFinish() {
        return true;
    }
}
