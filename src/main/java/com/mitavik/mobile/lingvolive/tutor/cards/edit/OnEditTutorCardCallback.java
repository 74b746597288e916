/*
 * A single no-argument hook, onSave, that implementers supply to react to a save.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit;

public interface OnEditTutorCardCallback {

    void onSave();

}
