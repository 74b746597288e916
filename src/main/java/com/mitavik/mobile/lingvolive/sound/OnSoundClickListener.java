/*
 * Single-method callback that passes the SoundKey of the sound involved.
 */
package com.mitavik.mobile.lingvolive.sound;

public interface OnSoundClickListener {
    void onSound(SoundKey soundKey);
}
