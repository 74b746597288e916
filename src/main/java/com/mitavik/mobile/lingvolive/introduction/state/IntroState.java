/*
 * Events and a mode query shared by every intro state and by the manager that forwards them.
 */
package com.mitavik.mobile.lingvolive.introduction.state;

public interface IntroState {
    enum ShowMode {
        SHOW_START, SHOW_AUTH, SKIP
    }

    void sawAuthorizationPage();

    void launched();

    void didAuthorization();

    String getTag();

    ShowMode getMode();
}
