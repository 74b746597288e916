package com.mitavik.mobile.lingvolive.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the LingvoLive servers: what they hold, in memory, shared by every host role.
 * Users are named by their login (e-mail).
 */
public final class ServerState {

    /** A product of the store catalogue (products/android), in the fields the app reads. */
    public static final class Product {
        public final int id;
        public final String googlePlayId;
        public final int subscriptionActiveMonthsPeriod;
        public final boolean isPromo;
        public final boolean isAvailable;
        public final boolean isFeatured;

        Product(int id, String googlePlayId, int subscriptionActiveMonthsPeriod, boolean isFeatured) {
            this.id = id;
            this.googlePlayId = googlePlayId;
            this.subscriptionActiveMonthsPeriod = subscriptionActiveMonthsPeriod;
            this.isPromo = false;
            this.isAvailable = true;
            this.isFeatured = isFeatured;
        }
    }

    /** A purchase of a user (purchases). */
    public static final class Purchase {
        public final int productId;
        public final Date expiryDate;
        public final boolean isActive;

        Purchase(int productId, Date expiryDate, boolean isActive) {
            this.productId = productId;
            this.expiryDate = expiryDate;
            this.isActive = isActive;
        }
    }

    public static final int PRODUCT_MONTH = 1;
    public static final int PRODUCT_YEAR = 2;

    private final List<Product> mProducts = Collections.unmodifiableList(Arrays.asList(
            new Product(PRODUCT_MONTH, "com.mitavik.lingvolive.premium.1month", 1, false),
            new Product(PRODUCT_YEAR, "com.mitavik.lingvolive.premium.1year", 12, true)));

    private final Map<String, String> mUsersByToken = new HashMap<>();
    private final Map<String, List<Purchase>> mPurchasesByUser = new HashMap<>();

    public List<Product> products() {
        return mProducts;
    }

    /** A new access token for the user, as the token endpoint gives one at sign-in. */
    public synchronized String issueToken(String user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mUsersByToken.put(token, user);
        return token;
    }

    /** The user of an "Authorization: Bearer TOKEN" header, or null for none or an unknown token. */
    synchronized String userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return mUsersByToken.get(authorization.substring("Bearer ".length()));
    }

    /** The test's own call: the only way a purchase comes to exist here. */
    public synchronized void recordPurchase(String user, int productId, Date expiryDate, boolean active) {
        List<Purchase> purchases = mPurchasesByUser.get(user);
        if (purchases == null) {
            purchases = new ArrayList<>();
            mPurchasesByUser.put(user, purchases);
        }
        purchases.add(new Purchase(productId, expiryDate, active));
    }

    synchronized List<Purchase> purchasesOf(String user) {
        List<Purchase> purchases = mPurchasesByUser.get(user);
        return purchases != null ? new ArrayList<>(purchases) : new ArrayList<>();
    }
}
