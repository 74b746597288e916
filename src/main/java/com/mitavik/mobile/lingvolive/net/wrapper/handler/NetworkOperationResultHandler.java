/*
 * Base for response handlers, holding the listener that invoke reports to. The listener may be
 * null, so subclasses check it before each callback.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.handler;

import com.mitavik.mobile.lingvolive.utils.ProcTwo;

public abstract class NetworkOperationResultHandler<T1, T2> implements ProcTwo<T1, T2> {

    protected ResultWithDataCallbacks mListener;

    public ResultWithDataCallbacks getListener() {
        return mListener;
    }

    public void setListener(ResultWithDataCallbacks listener) {
        mListener = listener;
    }
}
