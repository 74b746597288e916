/*
 * Wraps the outcome of one billing call as a response code with a readable message, so callers can
 * test isSuccess and log or show the text from one value.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager;

/**
 * The result of a billing operation: a Google Play response code (0 is OK) or one of the
 * helper's own negative codes, with a message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    /**
     * A null or blank message is replaced by the description of the response code.
     */
    public IabResult(int response, String message) {
        mResponse = response;
        // trim() makes a message of only spaces count as blank, so it too falls back to the code's
        // description.
        if (message == null || message.trim().length() == 0) {
            mMessage = GooglePlayBillingImpl.getResponseDesc(response);
        } else {
            mMessage = message;
        }
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == GooglePlayBillingImpl.BILLING_RESPONSE_RESULT_OK;
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
