/*
 * Holds the signed-in user's session as a process-wide singleton. The login, token and auth type
 * persist in a Storage named auth, and the token is also cached in memory. createInstance must run
 * before getInstance, which throws until then; construction copies older values from SecureStorage
 * into Storage. logIn writes the new values and tells token listeners when the token changed.
 * logOut signs out of the chosen social provider, clears the stored session and notifies listeners
 * if a token existed. A second listener list hears whether the current token belongs to a new
 * user.
 */
package com.mitavik.mobile.lingvolive.auth;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.analytics.AppsFlyerHelper;
import com.mitavik.mobile.lingvolive.licensing.SecureStorage;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.push.fcm.LingvoLivePushFcmListenerService;
import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryManager;
import com.mitavik.mobile.lingvolive.storage.Storage;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

//----------------------------------------------------------------------------------------
public class AuthData {
    //----------------------------------------------------------------------------------------
    private static final String KEY_TOKEN = "com.mitavik.mobile.lingvolive.auth.TOKEN";
    /**
     * Storage key for the TypeAuth name written by logIn and read by getTypeAuth. logOut clears
     * it, and getTypeAuth falls back to LingvoLive for any value that is not a TypeAuth name.
     */
    private static final String TYPE_AUTH = "com.mitavik.mobile.lingvolive.auth.TYPE_AUTH";
    private static final String KEY_LOGIN = "com.mitavik.mobile.lingvolive.auth.LOGIN";
    private static final String TAG = "AuthData";
    //----------------------------------------------------------------------------------------
    private static AuthData sInstance;
    //----------------------------------------------------------------------------------------
    private String mPassword;
    //----------------------------------------------------------------------------------------
    private SecureStorage mSecureStorage = SecureStorage.getInstance();
    //----------------------------------------------------------------------------------------
    private final List<AuthDataPropertyChangedListener> mTokenChangeListeners = new ArrayList<>();
    //----------------------------------------------------------------------------------------
    private final List<TokenStatusChangedListener> mTokenStatusChangeListeners = new ArrayList<>();
    //----------------------------------------------------------------------------------------
    private final Storage mStorage;
    //----------------------------------------------------------------------------------------
    private volatile String mToken;
    /**
     * One-shot flag: setJustAuthorized sets it, and the first touchIsJustAuthorized that reads it
     * also clears it.
     */
    private volatile boolean mJustAuthorized;
    /**
     * Changed only through setIsTokenForNewUser; neither logIn nor logOut resets it.
     */
    private volatile boolean mIsTokenForNewUser = false;
    //----------------------------------------------------------------------------------------
    public AuthData() {
        // The storage is opened from the application context, so LingvoLiveApplication must be
        // initialised before the first AuthData is built.
        mStorage = new StorageImpl(LingvoLiveApplication.getContext(), "auth");
        // migrate must run after mStorage is assigned, because it reads and writes it.
        migrate();
    }
    //----------------------------------------------------------------------------------------
    public static AuthData createInstance() {
        // Later calls return the existing instance, so only the first call builds AuthData and
        // runs migrate.
        if (sInstance == null) {
            sInstance = new AuthData();
        }
        return sInstance;
    }
    //----------------------------------------------------------------------------------------
    public static AuthData getInstance() {
        if (sInstance == null) {
            // Callers must have called createInstance first; unlike createInstance, this never
            // builds an instance and fails instead.
            throw new NullPointerException("AuthData instance is null");
        }
        return sInstance;
    }
    //----------------------------------------------------------------------------------------
    private void migrate() {
        // For each key, a value already in Storage wins and only an empty one is filled from
        // SecureStorage, so repeated runs leave migrated data untouched. Example: an empty Storage
        // token and a filled SecureStorage token copies that value across.
        if (TextUtils.isEmpty(mStorage.get(KEY_TOKEN, ""))) {
            String token = mSecureStorage.getString(KEY_TOKEN, "");
            mStorage.put(KEY_TOKEN, token);
        }
        if (TextUtils.isEmpty(mStorage.get(KEY_LOGIN, ""))) {
            // The local is named token but holds the stored login here.
            String token = mSecureStorage.getString(KEY_LOGIN, "");
            mStorage.put(KEY_LOGIN, token);
        }
    }
    //----------------------------------------------------------------------------------------
    synchronized
    public void addListener(@NonNull AuthDataPropertyChangedListener listener){
        // Duplicates are ignored (contains uses equals), so a listener added twice is still
        // notified once per change.
        if (mTokenChangeListeners.contains(listener))
            return;
        mTokenChangeListeners.add(listener);
    }
    //----------------------------------------------------------------------------------------
    synchronized
    public void removeListener(@NonNull AuthDataPropertyChangedListener listener){
        if (mTokenChangeListeners == null) return;
        mTokenChangeListeners.remove(listener);
    }
    //----------------------------------------------------------------------------------------
    synchronized
    private void notifyListeners(boolean isLogout){
        if (mTokenChangeListeners == null) return;
        // Listeners run in registration order on the calling thread while this object's lock is
        // held. A listener that throws stops the loop, and the exception reaches logIn or logOut.
        for (AuthDataPropertyChangedListener listener : mTokenChangeListeners) {
            Log.d(TAG, "AuthData: " + listener.getClass().getSimpleName());
            listener.onTokenChanged(isLogout);
            Log.d(TAG, "AuthData: " + listener.getClass().getSimpleName() + " end");
        }
    }
    //----------------------------------------------------------------------------------------
    synchronized
    public void addTokenStatusChangeListener(@NonNull TokenStatusChangedListener listener){
        if (mTokenStatusChangeListeners.contains(listener))
            return;
        mTokenStatusChangeListeners.add(listener);
    }
    //----------------------------------------------------------------------------------------
    synchronized
    public void removeTokenStatusChangeListener(@NonNull TokenStatusChangedListener listener){
        if (mTokenStatusChangeListeners == null) return;
        mTokenStatusChangeListeners.remove(listener);
    }
    //----------------------------------------------------------------------------------------
    synchronized
    private void notifyTokenStatusListeners(boolean isForNewUser){
        if (mTokenStatusChangeListeners == null) return;
        for (TokenStatusChangedListener listener : mTokenStatusChangeListeners) {
            // Runs under the same lock and in registration order, like notifyListeners.
            listener.onTokenStatusChanged(isForNewUser);
        }
    }
    //----------------------------------------------------------------------------------------
    public void logIn(@NonNull String mLogin, @NonNull String token, @NonNull TypeAuth typeAuth) {
        // Read before the new token is stored, so the change check below can compare old with new;
        // getToken may load it from storage.
        String oldToken = getToken();

        mStorage.put(KEY_LOGIN, mLogin);
        mStorage.put(KEY_TOKEN, token);
        mStorage.put(TYPE_AUTH, typeAuth.name());

        // Updating the cache directly keeps getToken from returning the previous session's token.
        this.mToken = token;

        // Push subscription follows the profile's setting only when profile settings are loaded;
        // otherwise the subscription is left unchanged.
        if(Profile.getInstance().getProfileSettings()!=null) {
            OneSignal.setSubscription(Profile.getInstance().getProfileSettings().isPushEnabled());
        }

        LingvoLivePushFcmListenerService.refreshPushToken();
        // Listeners fire when the token is empty or differs from the old one, so logging in again
        // with the same non-empty token stays silent. The flag passed is false for any non-null
        // token, so listeners hear a login rather than a logout.
        if (TextUtils.isEmpty(token) || !oldToken.equals(token)) {
            notifyListeners(mToken == null);
        }
        AppsFlyerHelper.sendLogInEvent();
    }

    /**
     * Selects which provider logOut signs out of; All delegates to SocialAuth.logout.
     */
    public enum LogoutType { Vk, Fb, Google, All }

    //----------------------------------------------------------------------------------------
    public void logOut(@NonNull LogoutType type) {
        switch (type) {
            case All:
                SocialAuth.logout();
                break;
            case Fb:
                FacebookAuth.logout();
                break;
            case Vk:
                VKAuth.logout();
                break;
            case Google:
                GoogleAuth.logout(LingvoLiveApplication.getContext());
                break;
        }

        // The token is captured before clearing, so the check below can tell whether a session
        // existed; getToken may still read it from storage.
        String token = getToken();
        mToken = null;
        // The login key is kept, so getLogin still returns the last login after logout, while
        // isLogIn turns false because it reads the stored token.
        mStorage.put(KEY_TOKEN, "");
        mStorage.put(TYPE_AUTH, "");
        // With the password cleared, getPasswordOrToken falls back to mToken, which is now null.
        setPassword(null);
        NotificationUpdater.sendViewedNotifications(LingvoLiveApplication.getContext(), 0);
        // Listeners are told only if a session existed, and then always with isNowNull true,
        // because mToken was cleared above.
        if (!TextUtils.isEmpty(token)) {
            notifyListeners(mToken == null);
        }

        // Local offline history and the tutor language directions in the app graph are cleared as
        // part of ending the session.
        new OfflineHistoryManager().clearAll();
        LingvoLiveApplication.app().getGraph().tutorLangDirections().removeAll();

        // Unsubscribe from push notifications
        OneSignal.setSubscription(false);
    }
    //----------------------------------------------------------------------------------------
    public boolean isLogIn(){
        // Reads storage rather than the cached mToken, so it reflects the last write by logIn or
        // logOut.
        return !TextUtils.isEmpty(mStorage.get(KEY_TOKEN, ""));
    }
    //----------------------------------------------------------------------------------------
    public String getToken() {
        // Null means not yet loaded. logOut resets it to null, so the next call reloads it from
        // storage.
        if (mToken == null) {
            //try get from storage
            try {
                mToken = mStorage.get(KEY_TOKEN, "");
            } catch (RuntimeException e) {
                //if storage throws exception, delay and try get again
                try {
                    // On a storage RuntimeException the read is retried once after 100 ms, and a
                    // second failure propagates to the caller. An interrupt during the pause is
                    // logged and the retry still runs.
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                    Logger.w(TAG, e1);
                }
                mToken = mStorage.get(KEY_TOKEN, "");
            }
        }
        return mToken;
    }
    //----------------------------------------------------------------------------------------
    public String getLogin(){
        return mStorage.get(KEY_LOGIN, "");
    }

    //----------------------------------------------------------------------------------------
    public boolean isTokenForNewUser() {
        return mIsTokenForNewUser;
    }

    //----------------------------------------------------------------------------------------
    public void setIsTokenForNewUser(boolean isTokenForNewUser) {
        // Requires a stored token; calling this while logged out throws before the flag or any
        // listener changes.
        if(!isLogIn()) {
            throw new IllegalStateException("Cannot call this method if user is not logged in");
        }

        mIsTokenForNewUser = isTokenForNewUser;
        // Listeners get the value on every call, even when it equals the previous one.
        notifyTokenStatusListeners(mIsTokenForNewUser);
    }

    //----------------------------------------------------------------------------------------
    public void setJustAuthorized(boolean justAuthorized) {
        mJustAuthorized = justAuthorized;
    }

    public boolean touchIsJustAuthorized(){
        // Read-and-clear: after one setJustAuthorized(true), only the next call sees true and
        // later calls see false.
        boolean result = mJustAuthorized;
        mJustAuthorized = false;
        return result;
    }


    //----------------------------------------------------------------------------------------
    public void setPassword(@Nullable String mPassword) {
        // Kept only in memory and never written to storage; logOut clears it.
        this.mPassword = mPassword;
    }

    //----------------------------------------------------------------------------------------
    public TypeAuth getTypeAuth() {
        try {
            // Defaults to LingvoLive when nothing is stored. A stored value that is not a TypeAuth
            // name (IllegalArgumentException), or a null (NullPointerException), also yields
            // LingvoLive after a warning.
            return TypeAuth.valueOf(mStorage.get(TYPE_AUTH, TypeAuth.LingvoLive.name()));
        } catch (IllegalArgumentException|NullPointerException e) {
            Logger.w(TAG, e);
            return TypeAuth.LingvoLive;
        }
    }
    //----------------------------------------------------------------------------------------
    public String getPasswordOrToken() {
        // Prefers the in-memory password. If it is null or empty, this returns the mToken field
        // directly, which stays null until getToken has loaded it or logIn has set it.
        return TextUtils.isEmpty(mPassword) ? mToken : mPassword;
    }
    //----------------------------------------------------------------------------------------
    public interface AuthDataPropertyChangedListener {
        /**
         * isNowNull is true after logOut cleared the token and false after logIn set one.
         */
        void onTokenChanged(boolean isNowNull);
    }
    //----------------------------------------------------------------------------------------
    public interface TokenStatusChangedListener {
        void onTokenStatusChanged(boolean isForNewUser);
    }
    //----------------------------------------------------------------------------------------
}
