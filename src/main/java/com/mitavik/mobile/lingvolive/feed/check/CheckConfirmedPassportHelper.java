/*
 * Runs a pending action only once the user is logged in and has a confirmed email. start stores
 * the model and checks login: a logged-out user is sent to the login screen and the check repeats
 * in onActivityResult, an unconfirmed email brings up a dialog, and otherwise registered passports
 * whose suit accepts the model get confirmed. The host activity must forward its lifecycle calls,
 * since the pending model survives recreation through the Bundle and the dialog listener is
 * attached only between onResume and onStop.
 */
package com.mitavik.mobile.lingvolive.feed.check;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.wrapper.MailIsNotConfirmedDialogWrapper;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class CheckConfirmedPassportHelper {
    /**
     * Request code given to the login screen; onActivityResult ignores every other code.
     */
    private static final int REQUEST_CODE = 1;
    private static final String KEY_MODEL = "KEY_MODEL";

    private BaseActivity mActivity;

    private AuthData mAuthData;
    private Profile mProfile;
    private CheckConfirmedModel mModel;

    private final MailIsNotConfirmedDialogWrapper mMailIsNotConfirmedDialogWrapper
            = new MailIsNotConfirmedDialogWrapper();

    /**
     * Handlers tried in the order they were added.
     */
    private final List<CheckConfirmedPassport> mPassports
            = new LinkedList<>();
    /**
     * Records that the dialog is wanted, so onResume shows it again if it could not be shown
     * earlier; cleared when the dialog closes.
     */
    private boolean mShowMailNotConfirmedDialog = false;

    @Inject
    public CheckConfirmedPassportHelper(@NonNull AuthData authData,
                                        @NonNull Profile profile) {
        mAuthData = authData;
        mProfile = profile;
    }

    public void onCreate(@Nullable Bundle savedInstanceState,
                         @NonNull BaseActivity activity) {
        mActivity = activity;

        if (savedInstanceState != null) {
            // Restores a model that was pending when the activity was recreated, for instance
            // while the login screen was open.
            mModel = (CheckConfirmedModel) savedInstanceState.getSerializable(KEY_MODEL);
        }
    }

    public void onResume() {
        mMailIsNotConfirmedDialogWrapper.attachListener(new MailIsNotConfirmedDialogWrapper.MailIsNotConfirmedDialogListener() {
            @Override
            public void onMailDialogClose() {
                mShowMailNotConfirmedDialog = false;
            }

            @Override
            public void showMessageMailResent() {
                ToastMessage.showToast(R.string.activation_letter_sent);
            }

            @Override
            public void showError(int stringId) {
                // A stringId of -1 produces no toast.
                if (stringId != -1) {
                    ToastMessage.showToast(stringId);
                }
            }
        });

        if (mShowMailNotConfirmedDialog) {
            showConfirmMailDialog();
        }
    }

    public void onStop() {
        mMailIsNotConfirmedDialogWrapper.releaseListener();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_MODEL, mModel);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true only for this request code with RESULT_OK when the user is now logged in; a
        // cancelled login shows a failure toast and returns false.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                return check();
            } else {
                onFailed();
            }
        }

        return false;
    }

    public void onDestroy() {
        // Drops the activity reference; after this, showConfirmMailDialog only sets the flag.
        mActivity = null;
    }

    public void add(final CheckConfirmedPassport passport) {
        mPassports.add(passport);
    }

    /**
     * Pass all checks and invoke action
     *
     * @param model an object by which we will dispatch an actions
     */
    public void start(final CheckConfirmedModel model) {
        mModel = model;
        check();
    }

    private boolean check() {
        // A logged-out user goes to login first, and the stored model waits for onActivityResult.
        if (!mAuthData.isLogIn()) {
            startAuth();
            return false;
        }

        checkMailConfirmed();
        return true;
    }

    private void checkMailConfirmed() {
        if (!mProfile.getIsEmailConfirmed()) {
            showConfirmMailDialog();
        } else {
            onConfirmed();
        }
    }

    private void onConfirmed() {
        for (CheckConfirmedPassport next : mPassports) {
            // Once a passport handles the model, mModel becomes null, so it is neither saved to
            // the Bundle nor run again; passports later in the list are then asked about null.
            if(next.suit(mModel)) {
                next.confirmed(mModel);
                mModel = null;
            }
        }
    }

    private void onFailed() {
        Toast.makeText(mActivity,
                R.string.check_confirmed_failed,
                Toast.LENGTH_SHORT).show();
    }

    private void showConfirmMailDialog() {
        mShowMailNotConfirmedDialog = true;

        // The dialog appears only while an activity is attached and in the foreground; otherwise
        // the flag defers it to onResume.
        if (mActivity != null && mActivity.isInForeground()) {
            mMailIsNotConfirmedDialogWrapper.show(mActivity);
        }
    }

    private void startAuth() {
        LoginActivity.startAuth(mActivity, REQUEST_CODE);
    }
}
