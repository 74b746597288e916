/*
 * Receives a request to share to the given network, Facebook or Twitter.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view;

import android.support.annotation.NonNull;

public interface OnRequestOfflineAccessAfterShare {
    void share(@NonNull LatAmPremiumFragment.CheckConfirmedDTO.Type type);
}
