/*
 * Lets callers add and remove listeners for license changes.
 */
package com.mitavik.mobile.lingvolive.engine.licensing;

public interface LicenseManager {
    void registerLicenseObserver(LicenseObserver observer);
    void unregisterLicenseObserver(LicenseObserver observer);
}
