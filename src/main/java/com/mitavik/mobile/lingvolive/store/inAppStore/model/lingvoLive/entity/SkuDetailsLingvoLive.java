/*
 * Holds one product as the store server describes it, read-only: its id, the Google Play
 * subscription it maps to, a promo id, the length in months and the availability and featured
 * flags.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.Subscription;

/**
 * A product of the LingvoLive store (products/android). Promo products have a promo id and no
 * Google Play product. The flags are false unless the server sent them as true.
 */
public class SkuDetailsLingvoLive {
    /**
     * Boxed, so it is null when no id was given; unboxing it into an int would then throw
     * NullPointerException.
     */
    private Integer id;
    private Subscription googlePlayId;
    private String promoId;
    private int subscriptionActiveMonthsPeriod;
    private boolean isPromo;
    private boolean isAvailable;
    private boolean isFeatured;

    public Integer getId() {
        return id;
    }

    public Subscription getGooglePlayId() {
        return googlePlayId;
    }

    public String getPromoId() {
        return promoId;
    }

    public int getSubscriptionActiveMonthsPeriod() {
        return subscriptionActiveMonthsPeriod;
    }

    public boolean isPromo() {
        return isPromo;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isFeatured() {
        return isFeatured;
    }
}
