package com.mitavik.mobile.lingvolive.engine.shop.state;

public interface LocalFileStateManager {
    LocalFileState getState(String url);

    void setState(String url, LocalFileState state);

    /**
     * StateCache returns UNKNOWN for every URL until it has been initialized.
     */
    public static enum LocalFileState {
        /**
         * Unknown state. It's used internally in {@link StateCache}
         */
        UNKNOWN,
        /**
         * File download is failed or not started yet
         */
        NOT_DOWNLOADED,
        /**
         * Downloaded and prepared for using
         */
        DOWNLOADED
    }
}
