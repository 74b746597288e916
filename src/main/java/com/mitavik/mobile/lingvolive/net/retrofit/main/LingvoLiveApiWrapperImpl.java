/*
 * Turns a referrer id into a full LingvoLiveApi call: it adds a JSON content type, builds the
 * Authorization value from AuthData's current token, fixes the promo path id and wraps the id in a
 * ReferrerActivationReceipt body.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.main;

import com.mitavik.mobile.lingvolive.actionpromo.referrer.ReferrerActivationReceipt;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.request.Request;

import rx.Observable;

public class LingvoLiveApiWrapperImpl implements LingvoLiveApiWrapper {

    private final LingvoLiveApi mApi;

    private Request.ContentType mContentType = Request.ContentType.JSON;

    public LingvoLiveApiWrapperImpl(LingvoLiveApi mApi) {
        this.mApi = mApi;
    }

    @Override
    public Observable<Void> activateReferrer(String referrerId) {
        Request.AuthType authType = Request.AuthType.LINGVO_LIVE;

        String contentType = mContentType.getType();
        // The token is read at call time, so each activation uses whatever token AuthData holds
        // then.
        String auth = authType.get(AuthData.getInstance().getToken());

        ReferrerActivationReceipt referrerActivationReceipt = new ReferrerActivationReceipt();
        referrerActivationReceipt.setReferrerId(referrerId);

        // The promo path id is fixed here, so every activation targets the same promo.
        return mApi.activateReferrer(contentType,
                auth, "ref-jan-2016",
                referrerActivationReceipt);
    }
}
