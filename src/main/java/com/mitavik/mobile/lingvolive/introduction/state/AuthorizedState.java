/*
 * Final intro state. Its mode is SKIP, so canShowIntro returns false, and it ignores every event,
 * so no event moves the flow elsewhere.
 */
package com.mitavik.mobile.lingvolive.introduction.state;

import com.mitavik.mobile.lingvolive.introduction.manager.IntroStateManager;

public class AuthorizedState extends BaseIntroState {

    public final static String TAG = "AuthorizedState";

    public AuthorizedState(IntroStateManager stateManager) {
        super(stateManager);
    }

    @Override
    public ShowMode getMode() {
        return ShowMode.SKIP;
    }

    @Override
    public void sawAuthorizationPage() {

    }

    @Override
    public void didAuthorization() {

    }

    @Override
    public String getTag() {
        return AuthorizedState.TAG;
    }

    @Override
    public void launched() {

    }
}
