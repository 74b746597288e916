/*
 * Starting intro state, with mode SHOW_START. Seeing the authorization page moves it to
 * SawLastScreenState, and authorizing moves it to AuthorizedState. Each move goes through the
 * manager, so the new tag is saved.
 */
package com.mitavik.mobile.lingvolive.introduction.state;

import com.mitavik.mobile.lingvolive.introduction.manager.IntroStateManager;

public class FirstLaunchState extends BaseIntroState {

    public final static String TAG = "FirstLaunchState";

    public FirstLaunchState(IntroStateManager stateManager) {
        super(stateManager);
    }

    @Override
    public ShowMode getMode() {
        return ShowMode.SHOW_START;
    }

    @Override
    public void sawAuthorizationPage() {
        // getState throws if the target tag is not registered.
        mStateManager.setState(mStateManager.getState(SawLastScreenState.TAG));
    }

    @Override
    public void didAuthorization() {
        mStateManager.setState(mStateManager.getState(AuthorizedState.TAG));
    }

    @Override
    public String getTag() {
        return FirstLaunchState.TAG;
    }

    @Override
    public void launched() {

    }
}
