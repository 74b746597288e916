/*
 * Sends a restore code together with the new password through HttpEngine.restorePassword; the
 * default handler receives the reply.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.DefaultOperationHandler;

public class NewPasswordOperation extends BasicNetworkOperation {

    private final String mCode;
    private final String mPassword;

    public NewPasswordOperation(String tag, String code, String password) {
        super(tag);
        mCode = code;
        mPassword = password;
        setResultHandler(new DefaultOperationHandler<>());
    }

    @Override
    public void execute() {
        HttpEngine.restorePassword(tag, getResultHandler(), mCode, mPassword);
    }
}
