/*
 * Connects LocalFileStateManager to the shared StateCache. Unknown URLs read as NOT_DOWNLOADED,
 * every lookup reads UNKNOWN before the cache's first rebuild, and writes go straight through.
 */
package com.mitavik.mobile.lingvolive.engine.shop.state;

/**
 * Access to files' states kept in {@link StateCache}
 */
public class LocalFileStateManagerImpl implements LocalFileStateManager {
    private final StateCache _stateCache = StateCache.getInstance();

    @Override
    public LocalFileState getState(String url) {
        return _stateCache.getLocalFileState(url, LocalFileState.NOT_DOWNLOADED);
    }

    @Override
    public void setState(String url, LocalFileState state) {
        _stateCache.setLocalFileState(url, state);
    }
}
