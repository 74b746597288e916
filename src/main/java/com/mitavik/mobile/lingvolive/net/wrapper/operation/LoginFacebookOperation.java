/*
 * Facebook variant of LoginSocialOperation. It passes the token to HttpEngine.loginFacebook and
 * reports AuthFacebook as its login operation.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.auth.fragment.LoginFragment;
import com.mitavik.mobile.lingvolive.net.HttpEngine;

public class LoginFacebookOperation extends LoginSocialOperation {

    public LoginFacebookOperation(String operationTag, String token, OnResultLoginCallback loginCallback) {
        super(operationTag, token, loginCallback);
    }

    @Override
    protected LoginFragment.LoginOperations getLoginOperation() {
        return LoginFragment.LoginOperations.AuthFacebook;
    }

    @Override
    public void execute() {
        // token is a field set through the superclass constructor.
        HttpEngine.loginFacebook(tag, getResultHandler(), token);
    }
}
