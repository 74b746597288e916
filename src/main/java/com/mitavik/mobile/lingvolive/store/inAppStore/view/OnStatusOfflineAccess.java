/*
 * Callback pair reporting whether offline access is available or not.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

public interface OnStatusOfflineAccess {

    void onAvailableOfflineAccess();

    void onNotAvailableOfflineAccess();
}
