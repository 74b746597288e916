/*
 * Lists the two subscription products and maps each to its store SKU string, both through sku()
 * and through a Gson serialized name. fromString resolves SKU strings back to constants.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity;

import com.google.gson.annotations.SerializedName;

public enum Subscription {
    @SerializedName("com.mitavik.lingvolive.premium.1month")
    MONTH {
        @Override
        public String sku() {
            return "com.mitavik.lingvolive.premium.1month";
        }
    },
    @SerializedName("com.mitavik.lingvolive.premium.1year")
    YEAR {
        @Override
        public String sku() {
            return "com.mitavik.lingvolive.premium.1year";
        }
    },
    ;

    public abstract String sku();

    /**
     * Converts sku as a string to correct enum constant.
     */
     public static Subscription fromString(String sku) {
         if (sku != null) {
             for (Subscription s : Subscription.values()) {
                 if (sku.equals(s.sku())) {
                     return s;
                 }
             }
         }
         // Reached for null and for any string that matches no constant's sku(); the match is
         // exact and case-sensitive.
         throw new IllegalArgumentException("No constant with sku " + sku);
    }
}
