/*
 * Holds a list of recommended cards and a cursor into it, so a view can show one card at a time,
 * step through them in a loop and drop the current one. Every method synchronizes on the instance,
 * so the cursor and the list change together.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.model;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsItemViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendationModel implements Serializable {

    private final List<CreationTutorCardsItemViewModel> items;

    private int position;

    public RecommendationModel() {
        items = new ArrayList<>();
        position = 0;
    }

    public synchronized void addRecommendation(@NonNull final CreationTutorCardsItemViewModel item) {
        items.add(item);
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * True only when two or more cards are held, whatever the cursor position.
     */
    public synchronized boolean hasNext() {
        return (items.size() - 1) > 0;
    }

    private synchronized boolean isValid() {
        return (position >= 0) && (position < items.size());
    }

    public synchronized CreationTutorCardsItemViewModel getCard() {
        return isValid() ? items.get(position) : null;
    }

    public synchronized String getSoundUri() {
        return isValid() ? items.get(position).getSoundUri() : "";
    }

    public synchronized String getHeading() {
        return isValid() ? items.get(position).getHeading() : "";
    }

    public synchronized String getTranslation() {
        return isValid() ? items.get(position).getTranslation() : "";
    }

    /**
     * Wraps to the start: with 3 cards, position 2 moves to 0, and with no cards the position
     * stays 0.
     */
    public synchronized void next() {
        if (position < items.size() - 1) {
            position++;
        } else {
            position = 0;
        }
    }

    public synchronized void delete() {
        if (isValid()) {
            items.remove(position);
        }
        // Removing the last card leaves the cursor one past the end, so it wraps. With 3 cards at
        // position 2, deleting leaves 2 cards and resets the position to 0.
        if (position == items.size()) {
            position = 0;
        }
    }
}
