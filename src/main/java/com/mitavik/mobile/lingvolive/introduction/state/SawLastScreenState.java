/*
 * Intro state after the authorization page has been seen, with mode SHOW_AUTH. Further page views
 * are ignored, and only authorizing advances it, to AuthorizedState.
 */
package com.mitavik.mobile.lingvolive.introduction.state;

import com.mitavik.mobile.lingvolive.introduction.manager.IntroStateManager;

public class SawLastScreenState extends BaseIntroState {

    public final static String TAG = "SawLastScreenState";

    public SawLastScreenState(IntroStateManager stateManager) {
        super(stateManager);
    }

    @Override
    public ShowMode getMode() {
        return ShowMode.SHOW_AUTH;
    }

    @Override
    public void sawAuthorizationPage() {

    }

    @Override
    public void didAuthorization() {
        // Both storage managers mark the intro passed when AuthorizedState is saved.
        mStateManager.setState(mStateManager.getState(AuthorizedState.TAG));
    }

    @Override
    public String getTag() {
        return SawLastScreenState.TAG;
    }

    @Override
    public void launched() {

    }
}
