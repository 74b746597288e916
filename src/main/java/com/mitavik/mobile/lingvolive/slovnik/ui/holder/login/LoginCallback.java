/*
 * Single-method callback that the login row invokes when its login button is tapped.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.login;

public interface LoginCallback{

    void login();
}
