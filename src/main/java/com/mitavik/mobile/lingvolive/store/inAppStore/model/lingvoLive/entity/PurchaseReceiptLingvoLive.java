/*
 * Wraps a list of server purchase records, named subscriptions, that is passed in at construction
 * and returned by the getter as the same list instance.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity;

import java.util.List;

public class PurchaseReceiptLingvoLive {
    private List<PurchaseLingvoLiveServer> subscriptions;

    public PurchaseReceiptLingvoLive(List<PurchaseLingvoLiveServer> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public List<PurchaseLingvoLiveServer> getSubscriptions() {
        return subscriptions;
    }

}
