package com.mitavik.mobile.lingvolive.zones;

/**
 * Interface for getting information if user interacted.
 */
public interface UserInteractionGetter {
    /**
     * @return <code>true</code> if user interaction was met
     */
    boolean wasUserInteraction();
}
