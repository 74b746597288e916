/*
 * Exposes only teardown, so a holder can release an activation manager once finished.
 */
package com.mitavik.mobile.lingvolive.actionpromo.referrer;

public interface ActivationManager {

    void onDestroy();
}
