/*
 * Intro state machine contract: an IntroState itself, plus lookup of a state by tag and switching
 * the current state.
 */
package com.mitavik.mobile.lingvolive.introduction.manager;

import com.mitavik.mobile.lingvolive.introduction.state.IntroState;

public interface IntroStateManager extends IntroState {
    IntroState getState(String tag);

    boolean canShowIntro();

    void setState(IntroState currentState);
}
