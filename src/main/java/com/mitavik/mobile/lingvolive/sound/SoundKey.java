/*
 * Names a sound; SoundEngine uses its URI as both download address and cache key.
 */
package com.mitavik.mobile.lingvolive.sound;

public interface SoundKey {

    String getSoundUri();
}
