package com.mitavik.mobile.lingvolive.feed.comment.empty.model;

import java.io.Serializable;

/**
 * Абстракция пустого комментария
 */
public class CommentEmptyViewModel implements Serializable {

    /**
     * Every instance returns the same hash code, so any two instances hash alike.
     */
    @Override
    public int hashCode() {
        return 123456789; // Same fixed value for every instance
    }
}
