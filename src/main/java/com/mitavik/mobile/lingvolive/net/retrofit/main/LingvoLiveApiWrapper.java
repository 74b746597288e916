/*
 * Activates a referrer from just its id; implementations supply the headers, path and body.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.main;

import rx.Observable;

public interface LingvoLiveApiWrapper {
    Observable<Void> activateReferrer(String referrerId);
}
