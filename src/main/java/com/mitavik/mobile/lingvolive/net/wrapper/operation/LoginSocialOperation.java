/*
 * Base class for social-network logins. A subclass supplies the provider token and sends it in
 * execute, and the shared handler turns the server's reply into either a login or an error for the
 * listener. On HTTP 200 with a non-empty pair of strings, the result goes to the optional callback
 * if one was given. Without a callback, the handler logs the user in itself, using the pair and a
 * provider type picked from getLoginOperation.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.auth.fragment.LoginFragment;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.DefaultOperationHandler;
import com.mitavik.mobile.lingvolive.utils.Trio;

import java.net.HttpURLConnection;

public abstract class LoginSocialOperation extends BasicNetworkOperation<Trio<String, String, Boolean>> {

    public interface OnResultLoginCallback {
        void onResultLogin(Trio<String, String, Boolean> result, LoginFragment.LoginOperations operation);
    }

    /**
     * Provider token given at construction; it is protected so each subclass's execute can send
     * it.
     */
    protected final String token;
    private OnResultLoginCallback mOnResultLoginCallback;

    public LoginSocialOperation(String tag, String token, OnResultLoginCallback onResultLoginCallback) {
        super(tag);
        this.token = token;
        mOnResultLoginCallback = onResultLoginCallback;
        // Installed here so that a handler is already in place when a subclass's execute asks for
        // it.
        setResultHandler(new LoginOperationHandler());
    }

    /**
     * Tells the handler which provider this is. It is passed to the callback, and it picks the
     * TypeAuth when no callback is set.
     */
    protected abstract LoginFragment.LoginOperations getLoginOperation();
    
    private class LoginOperationHandler extends DefaultOperationHandler<Trio<String, String, Boolean>> {

        @Override
        public void invoke(Integer code, Trio<String, String, Boolean> result) {
            switch (code) {
                case HttpURLConnection.HTTP_OK:
                    // Everything on the success path, including the login itself, runs only when a
                    // listener is attached.
                    if (mListener != null) {
                        // Both strings must be non-empty. A null result, or an empty first or
                        // second element, is reported as an internal error and returns before
                        // onSuccess.
                        if (result != null && !TextUtils.isEmpty(result.first) && !TextUtils.isEmpty(result.second)) {
                            // A callback takes over the result, and the handler then neither logs
                            // in nor clears the password.
                            if (mOnResultLoginCallback != null) {
                                mOnResultLoginCallback.onResultLogin(result, LoginSocialOperation.this.getLoginOperation());
                            } else {
                                TypeAuth typeAuth;
                                switch (LoginSocialOperation.this.getLoginOperation()) {
                                    case AuthFacebook:
                                        typeAuth = TypeAuth.Facebook;
                                        break;
                                    case AuthVkontakte:
                                        typeAuth = TypeAuth.Vk;
                                        break;
                                    case AuthGoogle:
                                        typeAuth = TypeAuth.Google;
                                        break;
                                    // Any provider other than these three falls back to
                                    // TypeAuth.LingvoLive.
                                    default:
                                        typeAuth = TypeAuth.LingvoLive;
                                }
                                //noinspection ConstantConditions
                                AuthData.getInstance().logIn(result.first, result.second, typeAuth);
                                // The stored password is cleared right after a social login.
                                AuthData.getInstance().setPassword(null);
                            }
                        } else {
                            mListener.onError(-1, R.string.do_oauth_message_internal_error);
                            return;
                        }


                        mListener.onSuccess();
                    }
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    if (mListener != null) {
                        mListener.onError(HttpURLConnection.HTTP_BAD_REQUEST, -1);
                    }
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    if (mListener != null) {
                        mListener.onError(HttpURLConnection.HTTP_NOT_FOUND, -1);
                    }
                    break;
                default:
                    if (mListener != null) {
                        // Codes above 1000 are passed through in the message slot; any other code,
                        // for example 500, gets the generic internal-error string.
                        mListener.onError(-1, code > 1000 ? code : R.string.do_oauth_message_internal_error);
                    }
                    break;
            }
        }
    }
}
