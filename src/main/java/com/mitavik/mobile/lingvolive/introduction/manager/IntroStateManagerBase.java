/*
 * Holds the current intro state and forwards every event and mode query to it, so the active state
 * decides what happens. States switch by calling setState, which also persists the new tag.
 * Subclasses must fill mStates and set mCurrentState before any forwarding method runs.
 */
package com.mitavik.mobile.lingvolive.introduction.manager;

import com.mitavik.mobile.lingvolive.introduction.state.IntroState;
import com.mitavik.mobile.lingvolive.introduction.storage.IntroStorageManager;

import java.util.HashMap;
import java.util.Map;

public class IntroStateManagerBase implements IntroStateManager {

    protected Map<String, IntroState> mStates = new HashMap<String, IntroState>();
    protected IntroState mCurrentState;
    protected IntroStorageManager mIntroStorageManager;

    public IntroStateManagerBase(IntroStorageManager introStorageManagerImpl) {
        mIntroStorageManager = introStorageManagerImpl;
    }

    @Override
    public boolean canShowIntro() {
        // Only SKIP hides the intro. SHOW_START and SHOW_AUTH both return true.
        return !mCurrentState.getMode().equals(ShowMode.SKIP);
    }

    public IntroState getState(String tag) {
        IntroState introState = mStates.get(tag);
        // An unregistered tag fails here instead of handing null to the caller.
        if(introState == null) throw new NullPointerException();
        return introState;
    }

    @Override
    public void setState(IntroState currentState) {
        mCurrentState = currentState;
        mIntroStorageManager.setCurrentStateTag(mCurrentState.getTag());
    }

    @Override
    public void sawAuthorizationPage() {
        mCurrentState.sawAuthorizationPage();
    }

    @Override
    public void launched() {
        mCurrentState.launched();
    }

    @Override
    public void didAuthorization() {
        mCurrentState.didAuthorization();
    }

    @Override
    public ShowMode getMode() {
        return mCurrentState.getMode();
    }

    @Override
    public String getTag() {
        // Uses the class literal, so subclasses report this same name.
        return IntroStateManagerBase.class.getSimpleName();
    }
}
