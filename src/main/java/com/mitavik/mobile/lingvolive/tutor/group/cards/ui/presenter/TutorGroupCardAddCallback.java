/*
 * The three ways a screen can end after cards are added to a group.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter;

public interface TutorGroupCardAddCallback {

    void runLearned();

    void runNotLearned();

    void stay();
}
