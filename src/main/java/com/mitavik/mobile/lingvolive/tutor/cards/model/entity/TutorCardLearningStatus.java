/*
 * Two learning states for a card, where isLearned is true only for Learned.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.entity;

public enum TutorCardLearningStatus {
    NotLearned,
    Learned;

    public boolean isLearned() {
        return this == Learned;
    }
}
