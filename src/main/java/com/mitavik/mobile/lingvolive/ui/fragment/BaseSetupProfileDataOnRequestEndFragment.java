/*
 * Loads one user's profile and draws it in two phases. onCreate reads the required user id and an
 * optional person view model from the arguments, and restores the profile and view model from
 * saved state. setupViews shows the view model data at once. onResume starts a
 * GetProfileDataByIdOperation through a single-operation executor unless a profile is already
 * held. A successful result is drawn by a posted runnable; the listener and that runnable are
 * dropped on pause, so results are handled only while resumed.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.model.profile.BirthDateFormat;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.net.wrapper.OperationExecutorBase;
import com.mitavik.mobile.lingvolive.net.wrapper.SingleOperationExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetProfileDataByIdOperation;
import com.mitavik.mobile.lingvolive.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Profile screen that shows what the person view model holds at once (setupBaseData), requests
 * the profile by the user id from the arguments, and draws it (setupData) when the request ends.
 */
public abstract class BaseSetupProfileDataOnRequestEndFragment extends BaseFragment implements ResultCallbacks {

    /**
     * Callers must put the user id under idTag and may put the view model under the long key,
     * which saved state also reuses.
     */
    private static final String KEY_USER_ID = "idTag";
    private static final String KEY_PROFILE_DATA = "profileData";
    private static final String KEY_PERSON_VIEWMODEL = "com.mitavik.mobile.lingvolive.ui.fragment.BaseSetupProfileDataOnRequestEndFragment.PERSON_VIEWMODEL_TAG";

    /**
     * Null until a request succeeds, arguments or saved state supply it.
     */
    protected ProfileData mProfileData;
    protected PersonTransferViewModel mViewModel;
    protected OperationExecutorBase executor;
    protected TextView mTvUserAge;

    private String mUserId;
    private Handler mHandler;
    /**
     * Checks again when it runs because the view may be gone by then.
     */
    private final Runnable mSetupDataRunnable = () -> {
        if (mProfileData != null && getView() != null) {
            setupData();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing user id is a programming error: it is logged and creation fails with
        // IllegalArgumentException.
        if (args == null || !args.containsKey(KEY_USER_ID)) {
            Logger.e("BaseSetupProfileDataOnRequestEndFragment", "No user id given to " + getClass().getSimpleName());
            throw new IllegalArgumentException("mId");
        }
        mUserId = args.getString(KEY_USER_ID);
        mViewModel = args.getParcelable(KEY_PERSON_VIEWMODEL);
        // Saved state wins: the profile comes only from saved state, and a saved null view model
        // replaces the one from the arguments.
        if (savedInstanceState != null) {
            mProfileData = savedInstanceState.getParcelable(KEY_PROFILE_DATA);
            mViewModel = savedInstanceState.getParcelable(KEY_PERSON_VIEWMODEL);
        }
        // Bound to the thread that runs onCreate, the main thread.
        mHandler = new Handler();
        // activity is already set here because onAttach precedes onCreate.
        executor = new SingleOperationExecutor(activity);
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        setupViewsImpl(rootView);
        // Without a view model the base data is skipped and the screen fills only once the profile
        // arrives.
        if (mViewModel != null) {
            setupBaseData();
        }
    }

    /**
     * Finds the views setupBaseData and setupData fill.
     */
    protected abstract void setupViewsImpl(View view);

    /**
     * Shows what mViewModel holds before the profile arrives.
     */
    protected abstract void setupBaseData();

    @Override
    public void onResume() {
        super.onResume();
        // This fragment is the executor's listener only between resume and pause.
        executor.setListener(this);
        // With a profile already held, for example from saved state, no request is made; the
        // profile is redrawn on a later pass of the main loop.
        if (mProfileData == null) {
            getProfile();
        } else {
            mHandler.post(mSetupDataRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        executor.releaseListener();
        // Removing the pending draw keeps setupData from running on a paused fragment.
        mHandler.removeCallbacks(mSetupDataRunnable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mProfileData may still be null; it is read back as null, so the next resume requests
        // again.
        outState.putParcelable(KEY_PROFILE_DATA, mProfileData);
        outState.putParcelable(KEY_PERSON_VIEWMODEL, mViewModel);
    }

    protected String getUserId() {
        return mUserId;
    }

    /**
     * One request at a time; a call while one runs is ignored.
     */
    protected void getProfile() {
        // Order matters: init, setIsShowProgress(false) and setOperation come before start. The
        // executor must be the SingleOperationExecutor made in onCreate, and each call uses a
        // fresh random operation id.
        if (!executor.isProcessing()) {
            executor.init();
            executor.setIsShowProgress(false);
            ((SingleOperationExecutor) executor).setOperation(
                    new GetProfileDataByIdOperation(UUID.randomUUID().toString(), mUserId));
            executor.start();
        }
    }

    /**
     * Draws the age: day and month only for ShowDateHideYear, the years otherwise; hidden
     * without a birth date or when the person hides it.
     */
    protected void setupData() {
        // Returns quietly when the subclass's layout has no age view; callers reach this only with
        // mProfileData set.
        if (mTvUserAge == null) {
            return;
        }
        if (mProfileData.getBirthDate() == null || mProfileData.shouldHideAge()) {
            mTvUserAge.setVisibility(View.GONE);
            return;
        }
        Calendar birthDate = DateUtils.getCalendar(mProfileData.getBirthDate());
        String age;
        // Shows the birthday with no year, for example "07 March" in an English locale.
        if (mProfileData.getBirthDateFormat().equals(BirthDateFormat.ShowDateHideYear)) {
            age = new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(birthDate.getTime());
        } else {
            int years = DateUtils.getDiffYears(birthDate.getTime(), Calendar.getInstance().getTime());
            // The count picks the plural form and is also the format argument, so counts such as 1
            // and 5 may get different words.
            age = getResources().getQuantityString(R.plurals.age_value, years, years);
        }
        mTvUserAge.setText(age);
        mTvUserAge.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        // A success without a result draws nothing; clear runs either way so the executor is free
        // for the next getProfile.
        if (executor.hasResult()) {
            mProfileData = (ProfileData) executor.getResult();
            mHandler.post(mSetupDataRunnable);
        }
        executor.clear();
    }

    @Override
    public void onError(int operationId, int errorType) {
        // Errors leave mProfileData null, so the next onResume requests again; clearing lets that
        // request start.
        executor.clear();
    }

    @Override
    public void onError(ErrorType errorType) {
        executor.clear();
    }
}
