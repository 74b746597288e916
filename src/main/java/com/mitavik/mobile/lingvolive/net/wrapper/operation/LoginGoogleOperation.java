/*
 * Google variant of LoginSocialOperation. It passes the token to HttpEngine.loginGoogle and
 * reports AuthGoogle as its login operation.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.auth.fragment.LoginFragment;
import com.mitavik.mobile.lingvolive.net.HttpEngine;

public class LoginGoogleOperation extends LoginSocialOperation {

    public LoginGoogleOperation(String operationTag, String token, OnResultLoginCallback loginCallback) {
        super(operationTag, token, loginCallback);
    }

    @Override
    protected LoginFragment.LoginOperations getLoginOperation() {
        return LoginFragment.LoginOperations.AuthGoogle;
    }

    @Override
    public void execute() {
        // token is a field set through the superclass constructor.
        HttpEngine.loginGoogle(tag, getResultHandler(), token);
    }
}
