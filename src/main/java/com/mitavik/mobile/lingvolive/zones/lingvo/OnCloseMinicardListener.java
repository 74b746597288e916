package com.mitavik.mobile.lingvolive.zones.lingvo;

/**
 * The close callback alone, for listeners that need nothing else from the card.
 */
public interface OnCloseMinicardListener {
    /**
     * is sent when needed to close minicard of card.
     */
    void onCloseMinicard();
}
