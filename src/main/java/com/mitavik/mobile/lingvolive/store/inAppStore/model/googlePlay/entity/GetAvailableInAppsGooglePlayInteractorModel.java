/*
 * Immutable pair carrying the outcome of a Google Play SKU details query: the list of details and
 * the numeric billing response code returned with it.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity;

import java.util.List;

public class GetAvailableInAppsGooglePlayInteractorModel {
    private final List<SkuDetailsGooglePlay> mDetails;
    /**
     * The caller shown treats 0 as success and reads the details list only in that case.
     */
    private final int mResponse;

    public GetAvailableInAppsGooglePlayInteractorModel(List<SkuDetailsGooglePlay> details, int response) {
        mDetails = details;
        mResponse = response;
    }

    public int getResponse() {
        return mResponse;
    }

    public List<SkuDetailsGooglePlay> getDetails() {
        return mDetails;
    }
}
