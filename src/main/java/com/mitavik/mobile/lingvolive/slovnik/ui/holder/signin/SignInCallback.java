/*
 * Callback a sign-in row calls so its host can start login.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.signin;

public interface SignInCallback {

    void login();

}
