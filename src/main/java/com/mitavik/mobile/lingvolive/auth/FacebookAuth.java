/*
 * Wraps Facebook login for one Activity. The host calls onCreate to register a login callback and
 * a token tracker, and login to open the Facebook login screen. It forwards onActivityResult so
 * the CallbackManager can deliver the result, then calls onDestroy to stop tracking. On success
 * the access token string goes to OnFacebookLoginCallback; cancel, error or a non-OK activity
 * result log the app session out through AuthData with the Fb type.
 */
package com.mitavik.mobile.lingvolive.auth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

//----------------------------------------------------------------------------------------
public class FacebookAuth {
    //----------------------------------------------------------------------------------------
    Activity mActivity;
    /**
     * Created in onCreate; onActivityResult and onDestroy dereference these fields, so calling
     * them before onCreate throws a NullPointerException.
     */
    private CallbackManager mCallbackManager;
    private AccessTokenTracker mAccessTokenTracker;
    //----------------------------------------------------------------------------------------
    private OnFacebookLoginCallback mOnFacebookLoginCallback;
    //----------------------------------------------------------------------------------------
    public FacebookAuth(Activity activity, OnFacebookLoginCallback onFacebookLoginCallback) {
        mActivity = activity;
        // Both arguments are required: a null for either throws a NullPointerException, so no
        // instance is built without them.
        if (activity == null) {
            throw new NullPointerException("Activity can't be null");
        }
        if (onFacebookLoginCallback == null) {
            throw new NullPointerException("OnFacebookLoginCallback can't be null");
        }
        mOnFacebookLoginCallback = onFacebookLoginCallback;
    }
    //----------------------------------------------------------------------------------------
    public static void logout(){
        LoginManager.getInstance().logOut();
        // Clearing the current token after the LoginManager logout leaves no Facebook AccessToken
        // for later reads.
        AccessToken.setCurrentAccessToken(null);
    }
    //----------------------------------------------------------------------------------------
    public void onCreate(Bundle savedInstanceState) {
        mCallbackManager = CallbackManager.Factory.create();
        // The tracker copies every token change into the SDK's current AccessToken. The Facebook
        // SDK starts tracking when the tracker is constructed, and onDestroy stops it.
        mAccessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
                                                       AccessToken currentAccessToken) {
                AccessToken.setCurrentAccessToken(currentAccessToken);
            }
        };

        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Logger.i("FacebookAuth", "logged in");
                        AccessToken accessToken = loginResult.getAccessToken();
                        AccessToken.setCurrentAccessToken(accessToken);
                        if (mOnFacebookLoginCallback != null) {
                            // A login result without a token is passed on as null rather than
                            // skipped.
                            mOnFacebookLoginCallback.onFacebookLoginCallback(accessToken != null ? accessToken.getToken() : null);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Logger.i("FacebookAuth", "logged out");
                        // Cancelling counts as a logout, which clears the app session held in
                        // AuthData, not only the Facebook one.
                        AuthData.getInstance().logOut(AuthData.LogoutType.Fb);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Logger.e("FacebookAuth", "exception : " + error.getMessage());
                        Logger.i("FacebookAuth", "logged out");
                        AuthData.getInstance().logOut(AuthData.LogoutType.Fb);
                    }
                });
    }
    //----------------------------------------------------------------------------------------
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        // Every non-OK result code also triggers an Fb logout, after the callback manager has
        // already processed the result.
        if(resultCode != Activity.RESULT_OK)
            AuthData.getInstance().logOut(AuthData.LogoutType.Fb);
    }
    //----------------------------------------------------------------------------------------
    public void onError() {
        AuthData.getInstance().logOut(AuthData.LogoutType.Fb);
    }
    //----------------------------------------------------------------------------------------
    public void onDestroy() {
        mAccessTokenTracker.stopTracking();
    }
    //----------------------------------------------------------------------------------------
    public void login(Fragment fragment) {
        // The fragment is only checked for null; the login screen is started from mActivity, so
        // its result arrives through that activity's onActivityResult.
        if (fragment != null) {
            // Requests the read permissions public_profile, email and user_likes.
            LoginManager.getInstance().
                    logInWithReadPermissions(
                            mActivity,
                            Arrays.asList(
                                    "public_profile",
                                    "email",
                                    "user_likes"));
        }
    }
    //----------------------------------------------------------------------------------------
    public interface OnFacebookLoginCallback {
        /**
         * Receives the Facebook access token string, or null when the login result carried none.
         */
        void onFacebookLoginCallback(String accessToken);
    }
}
