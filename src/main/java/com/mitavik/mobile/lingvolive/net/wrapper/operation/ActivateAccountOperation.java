/*
 * Sends an activation code through HttpEngine.activation, with a DefaultOperationHandler turning
 * the status into listener calls.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.DefaultOperationHandler;

public class ActivateAccountOperation extends BasicNetworkOperation<String> {

    private final String mCode;

    public ActivateAccountOperation(String tag, String code) {
        super(tag);
        mCode = code;
        setResultHandler(new DefaultOperationHandler<>());
    }

    @Override
    public void execute() {
        // The code given at construction is sent unchanged on every execute.
        HttpEngine.activation(tag, getResultHandler(), mCode);
    }
}
