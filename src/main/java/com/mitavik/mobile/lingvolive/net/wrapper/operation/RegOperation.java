/*
 * Registers a new account by sending login, password, name and family name to HttpEngine.reg.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.DefaultOperationHandler;

public class RegOperation extends BasicNetworkOperation<String> {

    private String mName;
    private String mFamilyName;
    private String mPassword;
    private String mLogin;

    public RegOperation(String tag, String name, String familyName, String password, String login) {
        super(tag);
        mName = name;
        mFamilyName = familyName;
        mPassword = password;
        mLogin = login;
        setResultHandler(new DefaultOperationHandler<>());
    }

    @Override
    public void execute() {
        // The arguments go out in a different order from the constructor's: login and password
        // first, then name and family name.
        HttpEngine.reg(tag, getResultHandler(), mLogin, mPassword, mName, mFamilyName);
    }
}
