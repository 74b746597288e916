package com.mitavik.mobile.lingvolive.zones.lingvo;

import android.support.annotation.NonNull;

/**
 * The interface of the manager that is responsible
 * to show the minicard.
 */
public interface OnMinicardListener {
    /**
     * is sent when requested minicard should be added.
     * Manager must to find article and show the minicard.
     *
     * @param cardUri the value of the card uri
     */
    void onWordRequest(@NonNull CardUri.CardUriItem cardUri);

    /**
     * is sent when requested minicard of an abbreviation should be added.
     * Manager must to find article and show the minicard.
     *
     * @param cardUri the value of the card uri
     */
    void onAbbrvRequest(@NonNull CardUri.CardUriItem cardUri);
}
