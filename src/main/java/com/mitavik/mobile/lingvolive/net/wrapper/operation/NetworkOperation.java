/*
 * Base class for one network request. Each instance gets a process-wide id and must be given a
 * result handler before execute runs, because getResultHandler throws while none is set.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.net.wrapper.handler.NetworkOperationResultHandler;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NetworkOperation<TRequest, TResult> {

    /**
     * The counter starts at 1 and is incremented before use, so the first operation's id is 2. The
     * atomic update keeps ids distinct across threads.
     */
    private static final AtomicInteger sOperationId = new AtomicInteger(1);

    private final int mOperationId = sOperationId.incrementAndGet();

    private NetworkOperationResultHandler<TRequest, TResult> mResultHandler;

    public int getOperationId() {
        return mOperationId;
    }

    public NetworkOperationResultHandler<TRequest, TResult> getResultHandler() {
        if (mResultHandler == null) {
            throw new NullPointerException("result handler is not set");
        }
        return mResultHandler;
    }

    public void setResultHandler(NetworkOperationResultHandler<TRequest, TResult> resultHandler) {
        mResultHandler = resultHandler;
    }

    public abstract void execute();
}
