/*
 * Sends a VKontakte token to the server and leaves the reply to the inherited login handler, which
 * maps AuthVkontakte to TypeAuth.Vk when no callback is set.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.auth.fragment.LoginFragment;
import com.mitavik.mobile.lingvolive.net.HttpEngine;

public class LoginVkontakteOperation extends LoginSocialOperation {

    public LoginVkontakteOperation(String initiator, String tokenVkontakte, OnResultLoginCallback onResultLoginCallback) {
        super(initiator, tokenVkontakte, onResultLoginCallback);
    }

    @Override
    protected LoginFragment.LoginOperations getLoginOperation() {
        return LoginFragment.LoginOperations.AuthVkontakte;
    }

    @Override
    public void execute() {
        HttpEngine.loginVkontakte(tag, getResultHandler(), token);
    }
}
