/*
 * Queue executor with an empty preparation hook; all of its behaviour comes from
 * OperationQueueExecutor.
 */
package com.mitavik.mobile.lingvolive.net.wrapper;

import android.app.Activity;

public class DefaultQueueExecutor extends OperationQueueExecutor {
    public DefaultQueueExecutor(Activity context) {
        super(context);
    }

    @Override
    protected void specificPrepare() { }
}
