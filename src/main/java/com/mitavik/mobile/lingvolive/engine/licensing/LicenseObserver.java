/*
 * Base license listener whose change hook does nothing unless overridden.
 */
package com.mitavik.mobile.lingvolive.engine.licensing;

public  class LicenseObserver {
    public void onLicenseChanged() {/*do nothing*/}
}
