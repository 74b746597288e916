/*
 * Carries a referrer id set through its only setter; it has no getter.
 */
package com.mitavik.mobile.lingvolive.actionpromo.referrer;

public class ReferrerActivationReceipt {
    @SuppressWarnings("unused")
    private String referrerId;

    public void setReferrerId(String id) {
        this.referrerId = id;
    }

}
