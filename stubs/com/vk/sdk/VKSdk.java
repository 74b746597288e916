// Stand-in for VK's sign-in service (VK's Android SDK, com.vk.sdk), which can't be had here: a plain sign-in
// with no VK behind it. A sign-in is answered with a new access token for the VK account the stand-in is given
// (the test's own call), and the stand-in LingvoLive server asks it whose a token is, as the real server asks
// VK: only the tokens it issued belong to an account.
package com.vk.sdk;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class VKSdk {

    /** The answer to a sign-in. */
    public interface LoginCallback {
        void onLogin(String accessToken);

        void onLoginFailed();
    }

    /** The VK account signed in on this device (its e-mail, first and family name), or null for none. */
    private static String[] sAccount;
    /** The access tokens issued and not ended by a logout, each to its account. */
    private static final Map<String, String[]> sAccountsByToken = new HashMap<>();

    private VKSdk() {
    }

    /** The test's own call: the VK account that a sign-in on this device is answered for (null e-mail: none). */
    public static synchronized void setAccount(String email, String name, String familyName) {
        sAccount = email == null ? null : new String[] {email, name, familyName};
    }

    /**
     * Signs in with the device's VK account. The answer comes on the activity's main thread, as from
     * VK's sign-in screen: a new access token, or a failure when no account is signed in to VK.
     */
    public static void login(Activity activity, LoginCallback callback) {
        // No sign-in screen is shown. The answer is posted straight to the callback, whereas VK's
        // SDK delivers its result through the activity's onActivityResult.
        String token = issueToken();
        new Handler(activity.getMainLooper()).post(() -> {
            if (token != null) {
                callback.onLogin(token);
            } else {
                callback.onLoginFailed();
            }
        });
    }

    /** Ends the app's VK session: the tokens it was given no longer count. */
    public static synchronized void logout() {
        sAccountsByToken.clear();
    }

    /** VK's answer to a server's token check: the account of a token it issued (e-mail, first and family name), or null. */
    public static synchronized String[] accountOf(String accessToken) {
        return accessToken == null ? null : sAccountsByToken.get(accessToken);
    }

    private static synchronized String issueToken() {
        if (sAccount == null) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sAccountsByToken.put(token, sAccount);
        return token;
    }
}
