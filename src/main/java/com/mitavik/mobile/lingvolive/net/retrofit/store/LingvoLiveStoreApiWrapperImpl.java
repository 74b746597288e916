/*
 * Adapts the header-taking Retrofit interface to the header-free wrapper interface: each method
 * looks up the JSON content type and, except for the product list, builds an Authorization value
 * from the token held in AuthData, then forwards to the matching endpoint. The token is read when
 * the method is called, not when the Observable is subscribed, so a delayed subscription still
 * sends the earlier token.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.request.Request;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PromocodeActivationRequest;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseReceiptLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;

import java.util.List;

import rx.Observable;

public class LingvoLiveStoreApiWrapperImpl implements LingvoLiveStoreApiWrapper {
    /**
     * Protected so subclasses can reach the raw API.
     */
    protected LingvoLiveStoreApi mApi;
    /**
     * Fixed to JSON, so every call sends this content type.
     */
    private Request.ContentType mContentType = Request.ContentType.JSON;

    public LingvoLiveStoreApiWrapperImpl(LingvoLiveStoreApi api) {
        this.mApi = api;
    }

    @Override
    public Observable<List<SkuDetailsLingvoLive>> getInAppsLL() {
        final String contentType = mContentType.getType();
        return mApi.getInAppsLL(contentType);
    }

    @Override
    public Observable<List<PurchaseLingvoLiveClient>> getPurchasesLL() {
        final String contentType = mContentType.getType();
        final String authKey = Request.AuthType.LINGVO_LIVE.get(AuthData.getInstance().getToken());
        return mApi.getPurchasesLL(contentType, authKey);
    }

    @Override
    public Observable<Void> restorePurchases(PurchaseReceiptLingvoLive receipt) {
        final String contentType = mContentType.getType();
        final String authKey = Request.AuthType.LINGVO_LIVE.get(AuthData.getInstance().getToken());
        return mApi.restorePurchases(contentType, authKey, receipt);
    }

    @Override
    public Observable<Void> activatePromo(String promocode) {
        final String contentType = mContentType.getType();
        final String authKey = Request.AuthType.LINGVO_LIVE.get(AuthData.getInstance().getToken());
        // Wraps the code in the request body object the endpoint expects.
        PromocodeActivationRequest request = new PromocodeActivationRequest(promocode);
        return mApi.activatePromocode(contentType, authKey, request);
    }

    @Override
    public Observable<Void> offlineShared() {
        // Same header pair as the other calls; the content type is read inline here.
        final String authKey = Request.AuthType.LINGVO_LIVE.get(AuthData.getInstance().getToken());
        return mApi.offlineShared(mContentType.getType(), authKey);
    }
}
