package com.mitavik.mobile.lingvolive.zones.lingvo;

import android.support.annotation.NonNull;

/**
 * Link actions from a card: sound and article requests carry the parsed card URI, and
 * onCloseMinicard asks to dismiss the minicard.
 */
public interface OnCardListener {
    /**
     * is sent when requested sound is starting to be loaded in card.
     * @param cardUri the value of the card uri
     */
    void onSoundRequest(@NonNull CardUri.CardUriItem cardUri, @NonNull String href);

    /**
     * is sent when requested article or sub article is starting to be loaded in card.
     * @param cardUri the value of the card uri
     */
    void onArticleRequest(@NonNull CardUri.CardUriItem cardUri);

    /**
     * is sent when requested minicard should be closed.
     */
    void onCloseMinicard();
}
