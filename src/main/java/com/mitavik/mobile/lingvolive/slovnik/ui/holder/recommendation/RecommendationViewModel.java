/*
 * Immutable, serializable data for one recommendation row: heading, translation, sound URI and
 * whether a next item exists.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class RecommendationViewModel implements Serializable {

    private final String soundUri;
    private final String heading;
    private final String translation;
    private final boolean hasNext;

    /**
     * The arguments come as heading, translation, soundUri, which is not the field order, and
     * swapping two of the strings still compiles without complaint.
     */
    public RecommendationViewModel(@NonNull String heading,
                                   @NonNull String translation,
                                   @NonNull String soundUri,
                                   boolean hasNext) {
        this.soundUri = soundUri;
        this.heading = heading;
        this.translation = translation;
        this.hasNext = hasNext;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public String getHeading() {
        return heading;
    }

    public String getTranslation() {
        return translation;
    }

    public boolean hasNext() {
        return hasNext;
    }
}
