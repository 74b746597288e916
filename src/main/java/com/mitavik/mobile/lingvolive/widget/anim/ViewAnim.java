/*
 * Plays a show or hide animation on a fixed group of views, and only when the requested state
 * differs from the last one applied. The Builder collects the views, and optionally an initial
 * state, then copies them into an immutable array. switchShadow sets the state, makes hidden views
 * visible (text views only when they have text) and starts the animation on each view. After
 * destroy clears the animations and drops the views, switchShadow returns at once.
 */
package com.mitavik.mobile.lingvolive.widget.anim;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ViewAnim {

    private Context mContext;
    private View[] mViews;
    private AnimState mAnimState;

    private enum AnimState {
        NONE, SHOW, HIDE
    }

    public static class Builder {

        private Context mContext;
        private List<View> mViews;
        private AnimState mAnimState;

        /**
         * Takes at least the views passed here. More text views can be appended before build.
         */
        public Builder(@NonNull Context context, @NonNull View... view) {
            mContext = context;
            mViews = new ArrayList<>();
            Collections.addAll(mViews, view);
        }

        public Builder addTextViews(@NonNull List<TextView> list) {
            mViews.addAll(list);
            return this;
        }

        public Builder setVisible(boolean show) {
            this.mAnimState = show ? AnimState.SHOW : AnimState.HIDE;
            return this;
        }

        /**
         * An initial state left unset becomes NONE, so the first switchShadow call always
         * animates.
         */
        public ViewAnim build() {
            if (mContext == null) {
                throw new NullPointerException("Context should not be null");
            }
            if (mViews == null) {
                throw new NullPointerException("Views should not be null");
            }
            if (mAnimState == null) {
                mAnimState = AnimState.NONE;
            }
            return new ViewAnim(this);
        }
    }

    private ViewAnim(@NonNull Builder builder) {
        mContext = builder.mContext;
        // The views are copied into an array, so later changes to the Builder's list don't reach
        // this instance.
        mViews = builder.mViews.toArray(new View[builder.mViews.size()]);
        mAnimState = builder.mAnimState;
    }

    /**
     * Switch shadow mode with animation.
     *
     * @param shadowEnabled enabled shadow mode
     */
    public void switchShadow(boolean shadowEnabled) {

        //Avoid NPE after destroy().
        if (mViews == null) {
            return;
        }
        //Start animation only if the requested state differs from the current one.
        if (mAnimState == AnimState.NONE || (mAnimState != AnimState.SHOW && shadowEnabled)
                || (mAnimState != AnimState.HIDE && !shadowEnabled)) {

            // The state is recorded before animating. For example, with the state at SHOW,
            // switchShadow(true) does nothing and switchShadow(false) sets HIDE and animates. A
            // second switchShadow(false) is then skipped.
            mAnimState = shadowEnabled ? AnimState.SHOW : AnimState.HIDE;

            // One Animation object is loaded per call and shared by all views, so they animate
            // together.
            Animation animation = AnimationUtils.loadAnimation(mContext, shadowEnabled ? R.anim.show : R.anim.hide);
            for (View view : mViews) {
                //Make hidden views visible before animating them.
                if (view.getVisibility() != View.VISIBLE) {
                    //Text views with empty text stay hidden.
                    if (view instanceof TextView) {
                        if (!TextUtils.isEmpty(((TextView) view).getText())) {
                            UIUtils.setVisibility(view, true);
                        }
                    } else {
                        UIUtils.setVisibility(view, true);
                    }
                }
                // The animation starts on every view, including text views that stayed hidden
                // because their text was empty.
                view.startAnimation(animation);
            }
        }
    }

    public void destroy() {
        if (mViews != null) {
            for (View view : mViews) {
                view.clearAnimation();
            }
        }
        // The array is dropped after clearing, which makes later switchShadow calls return early.
        mViews = null;
    }
}
