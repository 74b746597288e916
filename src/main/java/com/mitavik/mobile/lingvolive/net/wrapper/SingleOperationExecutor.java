/*
 * Runs a single operation supplied through setOperation. Unlike the queue executors, start
 * connects the operation's result handler to this executor directly instead of going through
 * prepare, so the inherited callbacks hide progress and notify the listener when it finishes. init
 * cancels any operation still held from before, clear clears and forgets it, and start with no
 * operation simply returns.
 */
package com.mitavik.mobile.lingvolive.net.wrapper;

import android.app.Activity;

import com.mitavik.mobile.lingvolive.net.wrapper.operation.BasicNetworkOperation;

public class SingleOperationExecutor extends OperationExecutorBase {

    private BasicNetworkOperation mOperation;

    public SingleOperationExecutor(Activity activity) {
        super(activity);
    }

    public void setOperation(BasicNetworkOperation operation) {
        mOperation = operation;
    }

    public void init() {
        super.init();

        // Cancelling here keeps a leftover operation from the previous use from reporting into the
        // new run.
        if(mOperation != null) mOperation.cancel();
    }

    @Override
    public void clear() {
        super.clear();

        if(mOperation != null) mOperation.clear();
        mOperation = null;
    }

    @Override
    public void start() {
        super.start();

        if(mOperation == null) return;

        if(isShowProgress()) show();

        // A null result handler throws NullPointerException here, without the class-name message
        // that prepare gives.
        mOperation.getResultHandler().setListener(this);
        mOperation.execute();
    }

    @Override
    protected void specificPrepare() {

    }

}
