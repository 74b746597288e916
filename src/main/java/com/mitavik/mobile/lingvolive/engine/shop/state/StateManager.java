package com.mitavik.mobile.lingvolive.engine.shop.state;

/**
 * StateCache calls notifyStateChanged only after its cache is initialized. It calls onInvalidated
 * after every state rebuild and after a package's installer states are deleted.
 */
public interface StateManager {
    public static enum ItemState {
        FREE, // This item is freely available. User doesn't have to purchase it.
        NOT_PURCHASED, // The item was not purchased by current user.
        PURCHASING, // The item's buying is in progress.
        PURCHASED, // The item was purchased by current user, but not downloaded to device.
        INSTALLED,
        DOWNLOADED_PASSIVE,
        DOWNLOADED_ACTIVE, // The item was purchased by current user and downloaded to device.
        UNPACKING, // The item was purchased and downloading, but in unpacking state.
        DOWNLOADING, // The item was purchased and downloading.
        READY_FOR_DOWNLOADING,
        NOT_DOWNLOADED_NO_LICENSE,
        UNKNOWN, // The item value is undefined.
        NOT_COMPLETED,
    }

    /**
     * Notifies all registered state observers that one or several state of the shop changed.
     */
    void notifyStateChanged();

    /**
     * Notifies all registered invalidation listeners, that they can refresh view.
     */
    void onInvalidated();

    /**
     * Gets the current state of package.
     *
     * @param dictionaryUri Dictionary URI.
     * @return Package state.
     */
    ItemState getPackageState(String dictionaryUri);

    /**
     * Register a new state observer.
     */
    void registerStateObserver(StateObserver observer);

    /**
     * Removes the observer from the state manager.
     */
    void unregisterStateObserver(StateObserver observer);

    /**
     * Registers a new invalidation listener to the manager.
     */
    void attachInvalidationListener(StateManager.OnInvalidationListener listener);

    /**
     * Removes invalidation listener from manager.
     */
    void detachInvalidationListener(StateManager.OnInvalidationListener listener);

    /**
     * Called when states have been rebuilt from a package collection, so views should read them
     * again.
     */
    static interface OnInvalidationListener {
        void onInvalidated();
    }
}
