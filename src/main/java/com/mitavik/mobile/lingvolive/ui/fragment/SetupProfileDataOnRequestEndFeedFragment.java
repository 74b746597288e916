/*
 * Loads one user's profile by id through a single-operation executor and hands rendering to the
 * subclass hook setupData, which runs on the main thread via a Handler. onCreate reads the id and
 * an optional view model from the arguments, then builds the Handler and the executor. onResume
 * attaches the fragment as listener, binds the render runnable, and either consumes a pending
 * result or renders data already held. onPause detaches both and drops queued renders. getProfile
 * starts a request; onSuccess stores the profile, rebuilds the view model with the name and
 * picture, and posts a render.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedFragment;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.net.wrapper.OperationExecutorBase;
import com.mitavik.mobile.lingvolive.net.wrapper.SingleOperationExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetProfileDataByIdOperation;

import java.util.UUID;

/*
    Этот фрагмент будет делать запрос профиля и отобразить данные по результатам запроса
 */

public abstract class SetupProfileDataOnRequestEndFeedFragment extends FeedFragment
        implements ResultCallbacks {

    /**
     * Null until a result arrives or data is restored in onActivityCreated; rendering is skipped
     * while it is null.
     */
    protected ProfileData mProfileData = null;
    protected PersonTransferViewModel mViewModel;
    protected OperationExecutorBase executor;
    private Handler mHandler;
    private SetupDataRunnable mUiRunnable;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("profileData", mProfileData);
        // Uses the same key that onCreate reads the view model under from the arguments.
        outState.putParcelable("com.mitavik.mobile.lingvolive.ui.fragment.SetupProfileDataOnRequestEndFeedFragment.ID_VIEWMODEL", mViewModel);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null){
                mProfileData = savedInstanceState.getParcelable("profileData");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            // Arguments without idTag are rejected with IllegalArgumentException. Without any
            // arguments, the fragment is accepted only when it is recreated from saved state.
            if (!args.containsKey("idTag")) {
                Logger.e("BaseSetupProfileDataOnRequestEndFragment", "Args != null, но Id не был предоставлен фрагменту : " + BaseSetupProfileDataOnRequestEndFragment.class.getSimpleName());
                throw new IllegalArgumentException("mId");
            }
            setUserId(args.getString("idTag"));

            if (args.containsKey("com.mitavik.mobile.lingvolive.ui.fragment.SetupProfileDataOnRequestEndFeedFragment.ID_VIEWMODEL"))
                mViewModel = args.getParcelable("com.mitavik.mobile.lingvolive.ui.fragment.SetupProfileDataOnRequestEndFeedFragment.ID_VIEWMODEL");

        } else if (savedInstanceState != null) {
            savedInstanceState.getParcelable("com.mitavik.mobile.lingvolive.ui.fragment.SetupProfileDataOnRequestEndFeedFragment.ID_VIEWMODEL");
        } else {
            Logger.e("BaseSetupProfileDataOnRequestEndFragment", "Id не был предоставлен фрагменту : " + BaseSetupProfileDataOnRequestEndFragment.class.getSimpleName());
            throw new IllegalArgumentException("mId");
        }

        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // in onCreate, so posted renders run there.
        mHandler = new Handler();
        // Created here, so onResume and onPause rely on the lifecycle having run onCreate first.
        executor = new SingleOperationExecutor (activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        executor.setListener(this);

        // One runnable is reused across resumes; attach points it at this fragment again after
        // onPause released it.
        if (mUiRunnable == null)
            mUiRunnable = new SetupDataRunnable();

        mUiRunnable.attach(this);

        // For the own profile, a reload happens only if the logged-in profile id changed.
        if (isOwnProfile()) {
            updateIfProfileOutdated();
        }
        // An answer that came while no listener was set (before the first onResume, or while
        // paused) waits in the executor; otherwise whatever data is held is rendered.
        if (executor.hasResult()) {
            onSuccess();
        } else {
            tryRenderProfile();
        }

    }

    protected void tryRenderProfile() {
        if (mProfileData != null && mHandler != null)
            mHandler.post(mUiRunnable);
    }

    /**
     * Does nothing while a request is running, so repeated calls start at most one. The cast holds
     * because onCreate creates a SingleOperationExecutor. Progress display is turned off, and the
     * operation receives a fresh random UUID string plus the current user id.
     */
    protected void getProfile() {
        if (!executor.isProcessing()) {
            executor.init();
            executor.setIsShowProgress(false);
            GetProfileDataByIdOperation operation =
                    new GetProfileDataByIdOperation(
                            UUID.randomUUID().toString(), getUserId());
            ((SingleOperationExecutor)executor).setOperation(operation);
            executor.start();
        }
    }

    /**
     * When the held user id differs from the logged-in profile id, the id is replaced and the old
     * data is dropped before loadData, so tryRenderProfile cannot show the previous user's profile
     * in the meantime.
     */
    private void updateIfProfileOutdated(){
        String profileId = Profile.getInstance().getId();
        if (!getUserId().equals(profileId)) {
            setUserId(profileId);
            mProfileData = null;
            loadData();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        executor.releaseListener();
        // The runnable forgets the fragment and any queued render is removed, so setupData does
        // not run while the fragment is paused.
        mUiRunnable.release();
        mHandler.removeCallbacks(mUiRunnable);
    }

    protected void setupData() {
    }

    protected static class SetupDataRunnable implements Runnable {

        private SetupProfileDataOnRequestEndFeedFragment mFragment;

        public void attach(SetupProfileDataOnRequestEndFeedFragment fragment) {
            mFragment = fragment;
        }

        public void release() {
            mFragment = null;
        }

        @Override
        public void run() {
            // Guards against renders posted before onPause or before any data was held.
            if (mFragment == null || mFragment.mProfileData == null)
                return;

            mFragment.setupData();
        }
    }

    @Override
    public void onSuccess() {
        // Also reached from onResume when a result is pending. The view model keeps its old id,
        // and the name is the first and family names joined by a space, so "A" and "B" give "A B".
        // The image id is -1 when there is no full picture.
        if(executor.hasResult()) {
            mProfileData = (ProfileData) executor.getResult();
            mViewModel = new PersonTransferViewModel(mViewModel.getId(), mProfileData.getName() + " " + mProfileData.getFamilyName(),
                    mProfileData.getUserPicFull() != null ? mProfileData.getUserPicFull().getImageId() : -1);
            if (mHandler != null) {
                mHandler.post(mUiRunnable);
            }
        }
        // Cleared whether or not a result was present.
        executor.clear();
    }

    @Override
    public void onError(int operationId, int errorType) {
        // Errors only clear the executor: any profile already held stays, and no message is shown.
        executor.clear();
    }

    @Override
    public void onError(ErrorType errorType) {
        executor.clear();
    }

    /**
     * True only for a logged-in user whose non-empty held id equals the profile id;
     * TextUtils.isEmpty also treats null as empty.
     */
    private boolean isOwnProfile() {
        if (!AuthData.getInstance().isLogIn()) {
            return false;
        }

        String userId = getUserId();

        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        String profileId = Profile.getInstance().getId();

        return (userId.equals(profileId));
    }
}
