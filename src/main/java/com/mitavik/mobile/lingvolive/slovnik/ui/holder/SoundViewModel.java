/*
 * Supplies the sound address for a word, either as a URI given directly or built from a sound name
 * and a dictionary name in the form dict/sound.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.sound.SoundKey;

public class SoundViewModel implements SoundKey {
    private String mSound;
    private String mDict;
    private String mUri;

    public SoundViewModel(String sound, String dict) {
        mSound = sound;
        mDict = dict;
    }

    public SoundViewModel(String uri) {
        mUri = uri;
    }

    @Override
    public String getSoundUri() {
        // Example: dict "En" with sound "En/cat.wav" or "cat.wav" both give "En/cat.wav", since
        // the prefix is stripped before it is added back. With no dictionary the bare sound is
        // returned, and with no sound the result is null.
        if (mUri == null) {
            String dict = mDict;
            String sound = mSound;
            if (TextUtils.isEmpty(dict) || TextUtils.isEmpty(sound)) {
                if (!TextUtils.isEmpty(sound)) {
                    return sound;
                }
                return null;
            }
            if (sound.contains(dict)) {
                return dict + "/" + sound.replace(dict + "/", "");
            } else {
                return dict + "/" + sound;
            }
        } else {
            return mUri;
        }
    }
}
