/*
 * Holds one purchase record from the store server and judges it against the device clock:
 * hasExpired compares the expiry with now, while hasTotallyExpired first adds the three-day grace
 * period. Equality and hashing use the product id, the expiry date and the active flag together.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity;

import com.mitavik.mobile.lingvolive.utils.ExtendedDate;

import java.util.Date;

/**
 * A purchase of the user as the LingvoLive store lists it (GET purchases). A purchase without an
 * expiry date counts as expired, and it is active only when the server says so.
 */
public class PurchaseLingvoLiveClient {
    /**
     * How long after its expiry a purchase still gives access while the renewal reaches the server.
     */
    static final long GRACE_PERIOD_MS = 3L * 24 * 60 * 60 * 1000;

    private int productId;
    private Date expiryDate;
    private boolean isActive;

    public int getProductId() {
        return productId;
    }

    /**
     * A missing expiry date is given as the epoch, so it reads as long past.
     */
    public ExtendedDate getExpiryDate() {
        return new ExtendedDate(expiryDate != null ? expiryDate.getTime() : 0L);
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean hasExpired() {
        return expiryDate == null || expiryDate.getTime() < System.currentTimeMillis();
    }

    public boolean hasTotallyExpired() {
        // Example: an expiry at 12:00 on day 1 makes hasExpired true from then on, but
        // hasTotallyExpired stays false until 12:00 on day 4, since 3 × 86,400,000 ms =
        // 259,200,000 ms is added first.
        return expiryDate == null || expiryDate.getTime() + GRACE_PERIOD_MS < System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PurchaseLingvoLiveClient that = (PurchaseLingvoLiveClient) o;

        if (productId != that.productId) return false;
        if (isActive != that.isActive) return false;
        // Two missing expiry dates count as equal; a missing and a present one do not.
        return expiryDate != null ? expiryDate.equals(that.expiryDate) : that.expiryDate == null;
    }

    @Override
    public int hashCode() {
        int result = productId;
        result = 31 * result + (expiryDate != null ? expiryDate.hashCode() : 0);
        result = 31 * result + (isActive ? 1 : 0);
        return result;
    }
}
