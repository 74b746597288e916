/*
 * Builds looping frame-by-frame progress spinners from numbered drawable resources, shows and
 * stops them on an ImageView, animates a view's height open or shut, and sets up the icon-swap
 * animation of a floating action menu. The progress builders only create an AnimationDrawable; the
 * show methods attach it to an ImageView and start it, either immediately on the calling thread or
 * through ImageView.post, and stopAnimationInUIThread stops it and detaches it again. The builders
 * return the drawable to the caller, who must keep it to stop it later. expand and collapse each
 * measure the view once and then drive its layout height from a one-off Animation. The class keeps
 * no state of its own between calls.
 */
package com.mitavik.mobile.lingvolive.utils;

import com.mitavik.mobile.lingvolive.R;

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
 * Only static helpers with no fields, so each call works only on the objects it is given; view
 * calls here must run on the UI thread unless they go through View.post.
 */
public class AnimUtils {

    /**
     * Uses a 32 ms frame time, so the 79 frames last 79 × 32 = 2528 ms per loop.
     */
    @NonNull
    public static AnimationDrawable getProgressAnimation(@NonNull Context context) {
        return getProgressAnimation(context, 32);
    }

    /**
     * Adds frames 00 to 78 in order with the same duration each, so a frameTime of 16 gives a 79 ×
     * 16 = 1264 ms loop. A fresh drawable is built on every call, so two views showing progress at
     * once need two calls, not one shared result.
     */
    @NonNull
    public static AnimationDrawable getProgressAnimation(@NonNull Context context, int frameTime) {
        final AnimationDrawable frameAnimation = new AnimationDrawable();

        Resources res = context.getResources();

        // Each frame is loaded through the version-aware getDrawable below, so the frame list
        // works on API levels before and after Lollipop.
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_00), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_01), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_02), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_03), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_04), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_05), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_06), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_07), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_08), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_09), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_10), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_11), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_12), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_13), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_14), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_15), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_16), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_17), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_18), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_19), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_20), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_21), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_22), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_23), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_24), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_25), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_26), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_27), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_28), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_29), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_30), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_31), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_32), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_33), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_34), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_35), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_36), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_37), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_38), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_39), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_40), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_41), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_42), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_43), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_44), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_45), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_46), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_47), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_48), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_49), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_50), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_51), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_52), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_53), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_54), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_55), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_56), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_57), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_58), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_59), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_60), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_61), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_62), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_63), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_64), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_65), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_66), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_67), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_68), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_69), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_70), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_71), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_72), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_73), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_74), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_75), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_76), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_77), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.progress_frame_78), frameTime);

        // Not one-shot, so after the last frame playback wraps back to frame 00 and continues
        // until stop() is called.
        frameAnimation.setOneShot(false);

        return frameAnimation;
    }

    @Nullable
    public static AnimationDrawable showProgressAnimation(@Nullable Context context, @NonNull final ImageView ivSearch) {
        // A null context yields null rather than a drawable, so callers must check the result
        // before calling stop on it.
        if (context == null) {
            return null;
        }
        // Passes the same 32 ms frame time as the one-argument builder.
        final AnimationDrawable frameAnimation = getProgressAnimation(context, 32);
        // set the animation image view
        ivSearch.post(() -> {
            ivSearch.setImageDrawable(frameAnimation);
            frameAnimation.start();
        });
        return frameAnimation;
    }

    /**
     * Reuses a drawable the caller already built, and runs synchronously, so it must be called on
     * the UI thread. A null drawable returns null and leaves the view untouched.
     */
    public static AnimationDrawable showProgressAnimation(@Nullable AnimationDrawable frameAnimation, @NonNull final ImageView ivSearch) {
        if (frameAnimation == null) {
            return null;
        }
        ivSearch.setImageDrawable(frameAnimation);
        // Unlike showAnimationInUIThread, starts without first checking isRunning.
        frameAnimation.start();
        return frameAnimation;
    }

    /**
     * Never returns null: with a null context it returns an empty drawable with no frames, so
     * callers can attach or start it without a check, though it then draws nothing.
     */
    @NonNull
    public static AnimationDrawable getMiniProgressAnimation(Context context) {
        final AnimationDrawable frameAnimation = new AnimationDrawable();
        if (context == null) {
            return frameAnimation;
        }

        Resources res = context.getResources();
        // Fixed 32 ms per frame; with frames 00 to 83 that is 84 × 32 = 2688 ms per loop, with no
        // overload to change it.
        int frameTime = 32;
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_00), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_01), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_02), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_03), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_04), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_05), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_06), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_07), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_08), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_09), frameTime);

        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_10), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_11), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_12), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_13), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_14), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_15), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_16), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_17), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_18), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_19), frameTime);

        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_20), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_21), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_22), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_23), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_24), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_25), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_26), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_27), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_28), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_29), frameTime);

        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_30), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_31), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_32), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_33), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_34), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_35), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_36), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_37), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_38), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_39), frameTime);

        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_40), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_41), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_42), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_43), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_44), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_45), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_46), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_47), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_48), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_49), frameTime);

        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_50), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_51), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_52), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_53), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_54), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_55), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_56), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_57), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_58), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_59), frameTime);

        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_60), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_61), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_62), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_63), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_64), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_65), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_66), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_67), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_68), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_69), frameTime);

        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_70), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_71), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_72), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_73), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_74), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_75), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_76), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_77), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_78), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_79), frameTime);

        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_80), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_81), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_82), frameTime);
        frameAnimation.addFrame(getDrawable(res, R.drawable.mini_progress_frame_83), frameTime);

        // Loops like the full-size spinner until stopped.
        frameAnimation.setOneShot(false);

        return frameAnimation;
    }

    /**
     * The annotation lets the two-argument call compile against API 21 while the branch picks the
     * call per device.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawable(Resources res, int id) {
        // The two-argument Resources.getDrawable takes a theme, passed as null here, and exists
        // only from API 21; older devices use the single-argument form, which is deprecated on
        // newer ones.
        if (VersionUtils.hasLollipop()) {
            return res.getDrawable(id, null);
        } else {
            return res.getDrawable(id);
        }
    }

    /**
     * Context may be null, in which case the empty drawable from getMiniProgressAnimation is
     * posted and nothing visible runs. Like the posted full-size variant, it returns before the
     * drawable is attached.
     */
    public static AnimationDrawable showMiniProgressAnimation(Context context, ImageView imageView) {
        final AnimationDrawable frameAnimation = getMiniProgressAnimation(context);
        imageView.post(() -> {
            imageView.setImageDrawable(frameAnimation);
            // Checked so a drawable that is already playing is not started again from the posted
            // runnable.
            if (!frameAnimation.isRunning()) {
                frameAnimation.start();
            }
        });
        return frameAnimation;
    }

    /**
     * Synchronous counterpart of the posted show methods; the caller must already be on the UI
     * thread, and an already running drawable is attached without a restart.
     */
    public static void showAnimationInUIThread(@NonNull final AnimationDrawable frameAnimation, @NonNull final ImageView imageView) {
        imageView.setImageDrawable(frameAnimation);
        if (!frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }

    /**
     * Stops only when running, then clears the image so the view no longer holds or draws the
     * drawable; the same drawable can be shown again later with showAnimationInUIThread.
     */
    public static void stopAnimationInUIThread(@NonNull final AnimationDrawable frameAnimation, @NonNull final ImageView imageView) {
        if (frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
        imageView.setImageDrawable(null);
    }

    /**
     * Grows a hidden view from zero to its measured height and leaves it at WRAP_CONTENT at the
     * end. It needs layout params to exist and is meant for a child of a LinearLayout-style
     * parent, since the constants come from LinearLayout.LayoutParams.
     */
    public static void expand(View view) {
        // The measured height taken here is the target every animation step scales toward; if
        // measure gives zero, the animation runs for zero ms and ends straight at WRAP_CONTENT.
        view.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int targtetHeight = view.getMeasuredHeight();

        // Height is forced to 0 before the view becomes visible, so it does not appear at full
        // size for one frame before the animation starts.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Mid-animation the height is the fraction of the target: with a target of 300 px
                // and interpolatedTime 0.5 the height is 150 px. On the final step it switches to
                // WRAP_CONTENT so later content changes resize the view instead of leaving it
                // pinned to the measured value.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targtetHeight * interpolatedTime);
                // requestLayout is needed on each step because only the params field is changed,
                // and the parent would not lay the view out again otherwise.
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

    /**
     * Shrinks a visible view from its current measured height to nothing and then hides it. The
     * height comes from the last layout pass, so the view must have been laid out before this
     * call.
     */
    public static void collapse(View view) {
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final step the view is set to GONE instead of height 0, and the layout
                // height keeps the last interpolated value; expand sets the height back to 0
                // itself, so the two can alternate.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Height falls linearly: with 200 px and interpolatedTime 0.25 it becomes 200
                    // − 50 = 150 px.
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
     * Builds the icon toggle animation but does not start it: the set is handed to the menu
     * through setIconToggleAnimatorSet, and the menu plays it when its own toggle runs. The two
     * resource ids are the icons shown after the menu closes and after it opens.
     */
    public static void сloseFabMenuAnimation(@NonNull final FloatingActionMenu fabMenu, final int resNormalIcon, final int resCloseIcon) {
        AnimatorSet set = new AnimatorSet();

        // Both scale phases animate the menu icon view, the same view whose image the listener
        // below replaces.
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        // The shrink phase takes 50 ms and the regrow 150 ms, so one toggle lasts about 200 ms.
        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The image is swapped when the regrow starts, which is when the icon is at its smallest
        // 0.2 scale, so the change is barely visible.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // isOpened is read at the moment of the swap, not when the set is built, so one
                // stored set serves both opening and closing: an open menu gets resCloseIcon and a
                // closed one resNormalIcon.
                fabMenu.getMenuIconView().setImageResource(fabMenu.isOpened()
                        ? resCloseIcon : resNormalIcon);
            }
        });
        // The X and Y animators of each phase run together so the icon scales evenly on both axes.
        set.play(scaleOutX).with(scaleOutY);
        // The regrow pair is ordered after scaleOutX only; because scaleOutY shares its 50 ms
        // duration, both shrink animators finish together before the regrow begins.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // The interpolator set on the AnimatorSet applies to every child animator; a tension of 4
        // makes each phase run past its end value and settle back, so the icon briefly grows
        // beyond full size at the end of the regrow.
        set.setInterpolator(new OvershootInterpolator(4));
        fabMenu.setIconToggleAnimatorSet(set);
    }
}
