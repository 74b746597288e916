/*
 * Connects sound loading and playback events to an icon animation. The listener returned by
 * getSoundStateListener forwards each event to one SoundAnimation. That animation works on
 * whatever ImageView was last passed to setSoundImage, using the Context given at construction.
 * Loading start begins the animation and loading end stops it, after a wait when loading failed.
 * Play start switches to the playing animation and records an analytics action, and play end stops
 * it. Whether a sound may play is read from the same SoundAnimation, which the constructor
 * enables.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.sound.OnSoundStateListener;
import com.mitavik.mobile.lingvolive.sound.SoundAnimation;
import com.mitavik.mobile.lingvolive.sound.SoundKey;

public class SoundManager {

    public static final String TAG = SoundManager.class.getSimpleName();

    private ImageView mSoundImage;
    private SoundAnimation mSoundAnimation = new SoundAnimation(Looper.getMainLooper());
    private OnSoundStateListener mSoundStateListener = new OnSoundStateListener() {
        @Override
        public void onStartLoadingSound(SoundKey key) {
            Logger.d(TAG, "onStartLoadingSound: " + (key != null ? key.getSoundUri() : ""));
            // Only this event skips the animation when no image has been set yet; the other events
            // pass mSoundImage to the animation as it stands.
            if (mSoundImage != null) {
                mSoundAnimation.createSoundAnimation(mContext, mSoundImage);
            }
        }

        @Override
        public void onEndLoadingSound(SoundKey key, boolean withError) {
            Logger.d(TAG, "onEndLoadingSound: " + (key != null ? key.getSoundUri() : ""));
            // A failed load stops the animation with a wait of 500 passed in, instead of stopping
            // it at once.
            if (withError) {
                mSoundAnimation.stopingSoundAnimationWithWait(mSoundImage, 500);
            } else {
                mSoundAnimation.stopingSoundAnimation(mSoundImage);
            }
        }

        @Override
        public void onStartPlayingSound(SoundKey key) {
            Logger.d(TAG, "onStartPlayingSound: " + (key != null ? key.getSoundUri() : ""));
            mSoundAnimation.playingSoundAnimation(mContext, mSoundImage);
            // One user action is recorded for every start of playback, not for every load.
            LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Listened Sound of Word", "Slovnik");
        }

        @Override
        public void onEndPlayingSound(SoundKey key) {
            Logger.d(TAG, "onEndPlayingSound: " + (key != null ? key.getSoundUri() : ""));
            mSoundAnimation.stopingSoundAnimation(mSoundImage);
        }

        @Override
        public boolean canPlay() {
            return mSoundAnimation.canPlay();
        }
    };

    private Context mContext;

    public SoundManager(Context context) {
        mContext = context;
        // Enabled here, so canPlay reports true until some caller of getSoundAnimation changes it.
        mSoundAnimation.setCanPlay(true);
    }

    public OnSoundStateListener getSoundStateListener() {
        return mSoundStateListener;
    }

    public SoundAnimation getSoundAnimation() {
        return mSoundAnimation;
    }

    public void setSoundImage(ImageView soundImage) {
        mSoundImage = soundImage;
    }
}
