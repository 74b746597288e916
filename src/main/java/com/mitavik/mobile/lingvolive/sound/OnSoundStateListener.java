/*
 * Callbacks SoundEngine uses to report loading and playing of a SoundKey. End events may pass
 * null, and canPlay decides whether a sound plays once its download finishes.
 */
package com.mitavik.mobile.lingvolive.sound;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface OnSoundStateListener {

    void onStartLoadingSound(@NonNull SoundKey soundKey);

    void onEndLoadingSound(@Nullable SoundKey soundKey, boolean prefetch);

    void onStartPlayingSound(@NonNull SoundKey soundKey);

    void onEndPlayingSound(@Nullable SoundKey soundKey);

    boolean canPlay();
}
