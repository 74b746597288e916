/*
 * Requests a password reset for the given email through HttpEngine.forgotPassword. A
 * DefaultOperationHandler turns the status into listener calls.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.DefaultOperationHandler;

public class ForgotPasswordOperation extends BasicNetworkOperation<String> {

    private final String mEmail;

    public ForgotPasswordOperation(String tag, String email) {
        super(tag);
        mEmail = email;
        setResultHandler(new DefaultOperationHandler<>());
    }

    @Override
    public void execute() {
        // The same email is sent on each execute.
        HttpEngine.forgotPassword(tag, getResultHandler(), mEmail);
    }
}
