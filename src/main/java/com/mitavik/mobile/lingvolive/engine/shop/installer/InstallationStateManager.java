/*
 * Tracks each package's install phase in the shared StateCache singleton. startInstall records a
 * queue item as downloading, startUnpack moves its id to unpacking, and finishUnpack deletes its
 * entry. The remaining methods query or clear the same store.
 */
package com.mitavik.mobile.lingvolive.engine.shop.installer;

import com.mitavik.mobile.lingvolive.engine.shop.state.StateCache;

public class InstallationStateManager {

    private final StateCache _stateCache = StateCache.getInstance();

    public enum InstallationState {
        NOT_INSTALLING,
        DOWNLOADING_IN_PROGRESS,
        UNPACKING_IN_PROGRESS
    }

    public InstallationState getInstallationState(String packageId) {
        // NOT_INSTALLING is passed as the fallback value that the cache returns when it holds no
        // state for packageId.
        return _stateCache.getInstallerState(packageId, InstallationState.NOT_INSTALLING);
    }

    public void startInstall(InstallQueueItem item) {
        this._stateCache.addNewInstallerState(item, InstallationState.DOWNLOADING_IN_PROGRESS);
    }

    public void startUnpack(String id) {
        _stateCache.setInstallerState(id, InstallationState.UNPACKING_IN_PROGRESS);
    }

    public void finishUnpack(String id) {
        _stateCache.deleteInstallerItem(id);
    }

    public boolean hasMoreTasks() {
        return _stateCache.hasInstallerItems();
    }

    public boolean hasPackageId(String packageId) {
        return _stateCache.hasPackageId(packageId);
    }

    public void removePackage(String packageId) {
        _stateCache.deleteInstallerPackageState(packageId);
    }

    public void removeAll() {
        _stateCache.deleteAllInstallerItems();
    }
}
