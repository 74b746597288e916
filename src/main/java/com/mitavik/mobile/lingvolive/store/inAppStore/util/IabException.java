/*
 * Lets billing code throw a failure as a checked exception while callers that catch it still get
 * the whole IabResult.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.util;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.IabResult;

/**
 * A failed billing operation, carrying its IabResult.
 */
public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult result) {
        // Takes its text from the result, where a blank message was already replaced by the code's
        // description.
        super(result.getMessage());
        mResult = result;
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabResult getResult() {
        return mResult;
    }
}
