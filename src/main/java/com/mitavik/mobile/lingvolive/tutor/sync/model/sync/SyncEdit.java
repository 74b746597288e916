/*
 * The "edit" section of a sync request, holding arrays of card strings and group strings.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.sync;

import android.support.annotation.Nullable;

public class SyncEdit {

    private final String[] mCards;
    private final String[] mGroups;

    public SyncEdit(@Nullable String[] cards, @Nullable String[] groups) {
        mCards = cards;
        mGroups = groups;
    }

    public String[] getCards() {
        return mCards;
    }

    public String[] getGroups() {
        return mGroups;
    }
}
