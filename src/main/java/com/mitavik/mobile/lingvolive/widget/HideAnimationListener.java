/*
 * Restores the field's hint after the title's hide animation, reading mEdit and mHintText directly
 * from the owning field.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final BaseMaterialEditText materialEditText;

    HideAnimationListener(BaseMaterialEditText materialEditText) {
        this.materialEditText = materialEditText;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted 10 ms later on mEdit's queue; it reads mHintText at that moment, so a hint set in
        // the meantime is the one shown.
        materialEditText.mEdit.postDelayed(() -> {
            materialEditText.mEdit.setHint(materialEditText.mHintText);
        }, 10L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
