/*
 * Animates a view's width from one value to another by rewriting its layout width on each frame
 * and requesting a new layout.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeWidthAnimation extends Animation {

    private int startWidth;
    private int deltaWidth;
    private View view;

    public ResizeWidthAnimation(View view) {
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear and truncated to int: setParams(100, 300) gives a delta of 200, so at time 0.5
        // the width is 200. Without setParams both fields are 0 and the width stays 0.
        int newWidth = (int) (startWidth + deltaWidth * (interpolatedTime));
        view.getLayoutParams().width = newWidth;
        // Changing LayoutParams alone does not re-measure the view, so a layout pass is requested
        // every frame.
        view.requestLayout();
    }

    /**
     * Set the params of resizing
     *
     * @param from  old width
     * @param to    new width
     */
    public void setParams(int from, int to) {
        this.startWidth = from;
        this.deltaWidth = to - this.startWidth;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
