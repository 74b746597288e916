/*
 * Gives each concrete state the manager it calls back into, through getState and setState, to
 * switch states.
 */
package com.mitavik.mobile.lingvolive.introduction.state;

import com.mitavik.mobile.lingvolive.introduction.manager.IntroStateManager;

public abstract class BaseIntroState implements IntroState {

    protected IntroStateManager mStateManager;

    public BaseIntroState(IntroStateManager mStateManager) {
        this.mStateManager = mStateManager;
    }
}
