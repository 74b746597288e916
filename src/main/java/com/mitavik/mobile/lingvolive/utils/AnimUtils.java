package com.mitavik.mobile.lingvolive.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.clans.fab.FloatingActionMenu;

/**
 * Static helpers for frame-based progress drawables, expand and collapse height animations, and
 * the floating action menu icon toggle. Methods that touch views must run on the UI thread unless
 * they post to the view.
 */
public class AnimUtils {

    @NonNull
    public static AnimationDrawable getProgressAnimation(@NonNull Context context) {
        return getProgressAnimation(context, 32);
    }

    @NonNull
    public static AnimationDrawable getProgressAnimation(@NonNull Context context, int frameTime) {
        final AnimationDrawable frameAnimation = new AnimationDrawable();

        Resources res = context.getResources();

        frameAnimation.addFrame(getDrawable(res, 2131231309), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231310), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231311), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231312), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231313), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231314), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231315), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231316), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231317), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231318), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231319), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231320), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231321), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231322), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231323), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231324), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231325), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231326), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231327), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231328), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231329), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231330), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231331), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231332), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231333), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231334), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231335), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231336), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231337), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231338), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231339), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231340), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231341), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231342), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231343), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231344), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231345), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231346), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231347), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231348), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231349), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231350), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231351), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231352), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231353), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231354), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231355), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231356), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231357), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231358), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231359), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231360), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231361), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231362), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231363), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231364), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231365), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231366), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231367), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231368), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231369), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231370), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231371), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231372), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231373), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231374), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231375), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231376), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231377), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231378), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231379), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231380), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231381), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231382), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231383), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231384), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231385), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231386), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231387), frameTime);

        // Not one-shot: it loops until stop() is called.
        frameAnimation.setOneShot(false);

        return frameAnimation;
    }

    @Nullable
    public static AnimationDrawable showProgressAnimation(@Nullable Context context, @NonNull final ImageView ivSearch) {
        if (context == null) {
            return null;
        }
        final AnimationDrawable frameAnimation = getProgressAnimation(context, 32);
        // set the animation image view
        ivSearch.post(() -> {
            ivSearch.setImageDrawable(frameAnimation);
            frameAnimation.start();
        });
        return frameAnimation;
    }

    /**
     * Runs synchronously, so it must be called on the UI thread. A null drawable is passed through
     * as null and the view is left unchanged.
     */
    public static AnimationDrawable showProgressAnimation(@Nullable AnimationDrawable frameAnimation, @NonNull final ImageView ivSearch) {
        if (frameAnimation == null) {
            return null;
        }
        ivSearch.setImageDrawable(frameAnimation);
        frameAnimation.start();
        return frameAnimation;
    }

    @NonNull
    public static AnimationDrawable getMiniProgressAnimation(Context context) {
        final AnimationDrawable frameAnimation = new AnimationDrawable();
        if (context == null) {
            return frameAnimation;
        }

        Resources res = context.getResources();
        int frameTime = 32;
        frameAnimation.addFrame(getDrawable(res, 2131231111), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231112), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231113), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231114), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231115), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231116), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231117), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231118), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231119), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231120), frameTime);

        frameAnimation.addFrame(getDrawable(res, 2131231121), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231122), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231123), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231124), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231125), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231126), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231127), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231128), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231129), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231130), frameTime);

        frameAnimation.addFrame(getDrawable(res, 2131231131), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231132), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231133), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231134), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231135), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231136), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231137), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231138), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231139), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231140), frameTime);

        frameAnimation.addFrame(getDrawable(res, 2131231141), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231142), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231143), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231144), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231145), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231146), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231147), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231148), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231149), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231150), frameTime);

        frameAnimation.addFrame(getDrawable(res, 2131231151), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231152), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231153), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231154), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231155), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231156), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231157), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231158), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231159), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231160), frameTime);

        frameAnimation.addFrame(getDrawable(res, 2131231161), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231162), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231163), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231164), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231165), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231166), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231167), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231168), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231169), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231170), frameTime);

        frameAnimation.addFrame(getDrawable(res, 2131231171), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231172), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231173), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231174), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231175), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231176), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231177), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231178), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231179), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231180), frameTime);

        frameAnimation.addFrame(getDrawable(res, 2131231181), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231182), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231183), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231184), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231185), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231186), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231187), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231188), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231189), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231190), frameTime);

        frameAnimation.addFrame(getDrawable(res, 2131231191), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231192), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231193), frameTime);
        frameAnimation.addFrame(getDrawable(res, 2131231194), frameTime);

        frameAnimation.setOneShot(false);

        return frameAnimation;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawable(Resources res, int id) {
        if (VersionUtils.hasLollipop()) {
            return res.getDrawable(id, null);
        } else {
            return res.getDrawable(id);
        }
    }

    /**
     * Like the Context overload of showProgressAnimation, but a null context is not rejected: the
     * empty drawable is still posted to the view.
     */
    public static AnimationDrawable showMiniProgressAnimation(Context context, ImageView imageView) {
        final AnimationDrawable frameAnimation = getMiniProgressAnimation(context);
        imageView.post(() -> {
            imageView.setImageDrawable(frameAnimation);
            // The guard keeps a drawable that is already running from being started again.
            if (!frameAnimation.isRunning()) {
                frameAnimation.start();
            }
        });
        return frameAnimation;
    }

    /**
     * Must be called on the UI thread, since it touches the view directly with no post.
     */
    public static void showAnimationInUIThread(@NonNull final AnimationDrawable frameAnimation, @NonNull final ImageView imageView) {
        imageView.setImageDrawable(frameAnimation);
        if (!frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }

    public static void stopAnimationInUIThread(@NonNull final AnimationDrawable frameAnimation, @NonNull final ImageView imageView) {
        if (frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
        // Clearing the image keeps the view from showing a frozen frame after stopping.
        imageView.setImageDrawable(null);
    }

    public static void expand(View view) {
        view.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int targtetHeight = view.getMeasuredHeight();

        // Height is set to 0 before the view becomes visible, so it does not appear at full size
        // for a frame before the animation starts.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT instead of the measured value, so the
                // expanded view can still resize when its content changes.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targtetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targtetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    public static void collapse(View view) {
        // Uses the height from the last measure pass, so the view must already be laid out. An
        // unmeasured view gives 0 and collapses at once.
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame hides the view and leaves the height parameter at its last
                // intermediate value. expand sets it back to 0 before reuse.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Builds the icon toggle animation, a 50ms shrink followed by a 150ms grow (200ms in all), and
     * hands it to the menu. Nothing here starts it; the menu plays it when toggled.
     */
    public static void сloseFabMenuAnimation(@NonNull final FloatingActionMenu fabMenu, final int resNormalIcon, final int resCloseIcon) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The icon swaps when the grow step starts, while the icon is at 0.2 scale, which hides
        // the change. isOpened() is read at that moment, not when this method runs.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                fabMenu.getMenuIconView().setImageResource(fabMenu.isOpened()
                        ? resCloseIcon : resNormalIcon);
            }
        });
        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) orders both grow animators after the shrink pair, because scaleOutX and
        // scaleOutY have the same duration.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // The interpolator applies to all four animators, so both the shrink and the grow
        // overshoot their end scale before settling.
        set.setInterpolator(new OvershootInterpolator(4));
        fabMenu.setIconToggleAnimatorSet(set);
    }
}
