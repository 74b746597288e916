/*
 * Request body carrying one promo code, which Gson writes under the JSON key "code" because of the
 * SerializedName annotation on the field.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity;

import com.google.gson.annotations.SerializedName;

public class PromocodeActivationRequest {
    @SerializedName("code")
    private String mCode;

    public PromocodeActivationRequest(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }
}
