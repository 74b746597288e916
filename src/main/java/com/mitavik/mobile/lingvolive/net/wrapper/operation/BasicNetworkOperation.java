/*
 * Adds a tag, an optional Request and a cancelled flag to NetworkOperation. cancel forwards only
 * when a request is held and otherwise does nothing. clear drops the reference without cancelling
 * the request.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.net.request.Request;

public abstract class BasicNetworkOperation<T> extends NetworkOperation<Integer, T> {

    protected final String tag;
    private boolean mIsCancelled = false;
    private Request mRequest;

    public BasicNetworkOperation(String operationTag) {
        tag = operationTag;
        mRequest = null;
    }

    public boolean isCancelled() {
        return mIsCancelled;
    }

    public void cancel() {
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    public void clear() {
        mRequest = null;
    }
}
