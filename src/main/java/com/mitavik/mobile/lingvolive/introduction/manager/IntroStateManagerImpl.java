/*
 * Registers the three concrete states and picks the starting one. A saved tag is resumed.
 * Otherwise the flow starts at FirstLaunchState and moves straight to AuthorizedState when the
 * user is logged in, or when the legacy storage already records AuthorizedState.
 */
package com.mitavik.mobile.lingvolive.introduction.manager;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.introduction.state.AuthorizedState;
import com.mitavik.mobile.lingvolive.introduction.state.FirstLaunchState;
import com.mitavik.mobile.lingvolive.introduction.state.SawLastScreenState;
import com.mitavik.mobile.lingvolive.introduction.storage.IntroStorageManager;
import com.mitavik.mobile.lingvolive.introduction.storage.IntroStorageManagerOriginalImpl;

import javax.inject.Inject;

public class IntroStateManagerImpl extends IntroStateManagerBase {

    private IntroStorageManager mOriginalStorageManager;

    @Inject
    public IntroStateManagerImpl(IntroStorageManager introStorageManagerImpl) {
        super(introStorageManagerImpl);
        mStates.put(AuthorizedState.TAG, new AuthorizedState(this));
        mStates.put(FirstLaunchState.TAG, new FirstLaunchState(this));
        // States must be registered before setInitialState, which resolves them through getState.
        mStates.put(SawLastScreenState.TAG, new SawLastScreenState(this));

        // Constructing this runs its own init, which fills the legacy tag before isOldUser reads
        // it.
        mOriginalStorageManager = new IntroStorageManagerOriginalImpl();
        setInitialState();
    }

    private void setInitialState() {
        String currentStateTag = mIntroStorageManager.getCurrentStateTag();
        if (currentStateTag.equals("")){
            setState(getState(FirstLaunchState.TAG));
            // FirstLaunchState.didAuthorization calls setState with AuthorizedState, so that tag
            // is persisted and the intro is marked passed.
            if (isAuthorized()){
                mCurrentState.didAuthorization();
            } else if (isOldUser()) {
                mCurrentState.didAuthorization();
            }
        } else {
            // Assigned directly instead of through setState, since this tag was just read from
            // storage.
            mCurrentState = getState(currentStateTag);
        }
    }

    private boolean isOldUser() {
        return mOriginalStorageManager.getCurrentStateTag().equals(AuthorizedState.TAG);
    }

    private boolean isAuthorized() {
        return AuthData.getInstance().isLogIn();
    }
}
