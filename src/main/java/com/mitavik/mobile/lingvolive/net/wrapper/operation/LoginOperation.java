/*
 * Logs in with a login, password and auth type through HttpEngine.login, with a
 * DefaultOperationHandler turning the status into listener calls.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.DefaultOperationHandler;

public class LoginOperation extends BasicNetworkOperation<String> {

    private final String mLogin;
    private final String mPassword;
    private final TypeAuth mTypeAuth;

    public LoginOperation(@NonNull String tag, @NonNull String login, @NonNull String password, @NonNull TypeAuth typeAuth) {
        super(tag);
        mLogin = login;
        mPassword = password;
        mTypeAuth = typeAuth;
        setResultHandler(new DefaultOperationHandler<>());
    }

    @Override
    public void execute() {
        HttpEngine.login(tag, getResultHandler(), mLogin, mPassword, mTypeAuth);
    }
}
