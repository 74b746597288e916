/*
 * No-argument callback registered through TutorLangDirections' listener methods.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.domain;

public interface OnChangedCurrentLangDirectionListener {

    void changedLangDirection();
}
