/*
 * Drives the sound icon of an ImageView through a loading animation, a looping playback animation
 * and a reset to the static speaker icon. Both animation drawables are kept in fields so the stop
 * methods can halt whichever is running, and the playing one is built once and then reused. Icon
 * changes go through a Handler on the looper given to the constructor, or through ImageView.post,
 * so they run on the UI thread. The mCanPlay flag is a separate switch that only setCanPlay
 * changes.
 */
package com.mitavik.mobile.lingvolive.sound;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class SoundAnimation {

    private AnimationDrawable mLoadingAnimation;

    private AnimationDrawable mPlayingAnimation;

    private Handler mHandler;

    private boolean mCanPlay;

    public SoundAnimation(@NonNull Looper uiLooper) {
        mHandler = new Handler(uiLooper);
        mCanPlay = false;
    }

    public void createSoundAnimation(@NonNull Context context, @NonNull ImageView imageView) {
        // Keeps whatever AnimUtils returns so the stop methods can stop it later; any earlier
        // loading animation reference is replaced.
        mLoadingAnimation = AnimUtils.showMiniProgressAnimation(context, imageView);
    }

    public void stopingSoundAnimation(@NonNull ImageView imageView) {
        if (mLoadingAnimation != null && mLoadingAnimation.isRunning()) {
            mLoadingAnimation.stop();
        }
        if (mPlayingAnimation != null && mPlayingAnimation.isRunning()) {
            mPlayingAnimation.stop();
        }
        // The animations stop at once, but the icon swap is posted so this method can be called
        // from a background thread.
        mHandler.post(() -> imageView.setImageResource(R.drawable.ic_sound_on));
    }

    public void stopingSoundAnimationWithWait(@NonNull ImageView imageView, int delay) {
        if (mLoadingAnimation != null && mLoadingAnimation.isRunning()) {
            mLoadingAnimation.stop();
        }
        if (mPlayingAnimation != null && mPlayingAnimation.isRunning()) {
            mPlayingAnimation.stop();
        }
        // delay is in milliseconds, as postDelayed expects; with 300, the stopped animation's
        // current frame stays visible for 300 ms before the speaker icon returns.
        mHandler.postDelayed(() -> imageView.setImageResource(R.drawable.ic_sound_on), delay);
    }

    public void playingSoundAnimation(@NonNull Context context, @NonNull ImageView imageView) {
        // Held in a one-element array because the posted lambda can only capture effectively final
        // locals, and the flag is set after it is declared.
        final boolean[] reused = {false};
        // Built only on the first call: ten frames of 17 ms each give a 170 ms cycle, which
        // repeats because setOneShot(false) is set.
        if (mPlayingAnimation == null) {
            mPlayingAnimation = new AnimationDrawable();
            final Resources resources = context.getResources();
            mPlayingAnimation.addFrame(getDrawable(resources, R.drawable.ic_sound_01), 17);
            mPlayingAnimation.addFrame(getDrawable(resources, R.drawable.ic_sound_02), 17);
            mPlayingAnimation.addFrame(getDrawable(resources, R.drawable.ic_sound_03), 17);
            mPlayingAnimation.addFrame(getDrawable(resources, R.drawable.ic_sound_04), 17);
            mPlayingAnimation.addFrame(getDrawable(resources, R.drawable.ic_sound_05), 17);
            mPlayingAnimation.addFrame(getDrawable(resources, R.drawable.ic_sound_06), 17);
            mPlayingAnimation.addFrame(getDrawable(resources, R.drawable.ic_sound_07), 17);
            mPlayingAnimation.addFrame(getDrawable(resources, R.drawable.ic_sound_08), 17);
            mPlayingAnimation.addFrame(getDrawable(resources, R.drawable.ic_sound_09), 17);
            mPlayingAnimation.addFrame(getDrawable(resources, R.drawable.ic_sound_10), 17);
            mPlayingAnimation.setOneShot(false);
        } else {
            reused[0] = true;
        }
        // Posted to the view so the drawable swap and start run on the UI thread;
        // setVisible(false, true) stops any running cycle before start() runs.
        imageView.post(() -> {
            if (reused[0]) {
                mPlayingAnimation.setVisible(false, true);
            }
            mPlayingAnimation.setVisible(false, true);
            imageView.setImageDrawable(mPlayingAnimation);
            mPlayingAnimation.start();
        });
    }

    @TargetApi(21)
    private Drawable getDrawable(@NonNull Resources resources, @DrawableRes int id) {
        // The two-argument getDrawable, with a null theme, exists only from API 21; older versions
        // fall back to the one-argument form.
        return VersionUtils.hasLollipop() ? resources.getDrawable(id, null) : resources.getDrawable(id);
    }

    /**
     * Меняет значение флага проигрывания файла
     */
    public void setCanPlay(boolean value) {
        // mCanPlay starts as false in the constructor and changes only here.
        mCanPlay = value;
    }

    public boolean canPlay() {
        return mCanPlay;
    }
}
