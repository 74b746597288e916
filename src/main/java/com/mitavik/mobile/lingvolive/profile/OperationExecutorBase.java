/*
 * Base for result callbacks that forward to a replaceable ResultCallbacks listener. mListener is
 * null until setListener() is called and again after releaseListener(), so any use of it must
 * allow for null.
 */
package com.mitavik.mobile.lingvolive.profile;

import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultWithDataCallbacks;

public abstract class OperationExecutorBase implements ResultWithDataCallbacks {

    protected ResultCallbacks mListener;

    public void setListener(ResultCallbacks listener) {
        mListener = listener;
    }

    public void releaseListener() {
        mListener = null;
    }
}
