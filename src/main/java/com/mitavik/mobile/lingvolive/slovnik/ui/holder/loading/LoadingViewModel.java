/*
 * Holds one flag saying whether a loading row should show its loading view.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.loading;

import java.io.Serializable;

public class LoadingViewModel implements Serializable {
    private boolean isLoading;

    public LoadingViewModel(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Returns the value just stored, so a caller can set and test the flag in one expression.
     */
    public boolean setLoading(boolean loading) {
        isLoading = loading;
        return loading;
    }
}
