/*
 * Converts a part-of-speech id string into the TutorPartOfSpeech enum by matching constant names
 * without regard to case. Any input it cannot match yields TutorPartOfSpeech.Unknown.
 */
package com.mitavik.mobile.lingvolive.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;

public class TutorPartOfSpeechMapper {
    private static final String TAG = TutorPartOfSpeechMapper.class.getSimpleName();

    public static TutorPartOfSpeech map(@NonNull String partOfSpeechId) {
        // Null or empty input skips the loop and falls through to Unknown.
        if (!TextUtils.isEmpty(partOfSpeechId)) {
            try {
                // Both sides are upper-cased, so "noun" and "NOUN" select the same constant whose
                // name matches when upper-cased.
                partOfSpeechId = partOfSpeechId.toUpperCase();
                for (TutorPartOfSpeech part : TutorPartOfSpeech.values()) {
                    if (TextUtils.equals(part.name().toUpperCase(), partOfSpeechId)) {
                        return part;
                    }
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException is only logged, and the method then returns Unknown.
                Logger.w(TAG, e);
            }

        }
        return TutorPartOfSpeech.Unknown;
    }
}
