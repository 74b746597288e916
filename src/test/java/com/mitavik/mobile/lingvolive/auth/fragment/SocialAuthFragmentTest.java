/*
 * Checks that each social sign-in button on LoginActivity ends in a session the server ties to the
 * provider's account. For Facebook and Google, the test catches the intent the button starts for a
 * result and builds the answer that provider's screen would return. It hands that answer back
 * between pause and resume. For VK the click alone completes sign-in. Each test then waits for the
 * finish and checks AuthData's TypeAuth, and that state().userOf maps the token to the expected
 * e-mail. The VK test also opens SettingsActivity to see the provider's full name.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsActivity;
import com.mitavik.mobile.lingvolive.standin.AuthEndpoints;
import com.vk.sdk.VKSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * Log in with Facebook, Google or VK. No Facebook or Google account can sign in here, so the
 * test answers the sign-in screen the app starts the way the SDK's own screen does (a token, or an
 * account with a server auth code), and the stand-in server stands in for the provider vouching for
 * it. VK's sign-in is the stand-in in stubs/, signed in to the account the test gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialAuthFragmentTest {

    @Test
    public void facebookTokenIsTradedForASession() throws Exception {
        state().registerSocialToken("facebook", "fb-token-1", "dan@mail.test", "Dan", "Berg");
        // The controller is kept so the activity can be paused and resumed around the delivered
        // result.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        // Idles so work posted during setup has run before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.fb_button).performClick();
        // The started intent is kept because receiveResult must be given that same intent to match
        // it to its request code.
        Intent facebookLogin = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The click must open the Facebook SDK's own FacebookActivity, whose answer tokenResult
        // imitates.
        assertEquals(FacebookActivity.class.getName(), facebookLogin.getComponent().getClassName());

        // Pausing before the result and resuming after it follows the order Android uses when a
        // started screen returns. The activity's result handling therefore runs in the state it
        // expects.
        controller.pause();
        shadowOf(activity).receiveResult(facebookLogin, Activity.RESULT_OK, tokenResult(facebookLogin, "fb-token-1"));
        controller.resume();

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(TypeAuth.Facebook, AuthData.getInstance().getTypeAuth());
        // The session must belong to the e-mail registered with the token, which shows the server
        // did the exchange.
        assertEquals("dan@mail.test", state().userOf("Bearer " + AuthData.getInstance().getToken()));
    }

    @Test
    public void googleServerAuthCodeIsTradedForASession() throws Exception {
        // googleAuthCode registers Gus with the server's AuthEndpoints and answers a code for that
        // account. The code goes into the account's serverAuthCode below.
        String code = StandInApplication.servers().endpoints(AuthEndpoints.class).googleAuthCode("gus@mail.test", "Gus", "Hale");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.google_button).performClick();
        // The sign-in intent is kept so the account built next can be returned for it.
        Intent googleSignIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Play services' answer: the chosen account, in the JSON form Play services keeps accounts in.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("email", "gus@mail.test")
                .put("serverAuthCode", code).put("obfuscatedIdentifier", "gus").put("grantedScopes", new JSONArray())
                .put("expirationTime", System.currentTimeMillis() / 1000 + 3600).toString());

        // The account built above expires one hour from now, in seconds since the epoch
        // (milliseconds divided by 1000, plus 3600), so it is still valid when read. As with
        // Facebook, the result is delivered between pause and resume.
        controller.pause();
        // The answer carries the account under the "googleSignInAccount" extra. Its email and
        // server auth code must match what googleAuthCode was given.
        shadowOf(activity).receiveResult(googleSignIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        controller.resume();

        waitFor(activity::isFinishing);
        assertEquals(TypeAuth.Google, AuthData.getInstance().getTypeAuth());
        assertEquals("gus@mail.test", state().userOf("Bearer " + AuthData.getInstance().getToken()));
    }

    @Test
    public void vkTokenIsTradedForASessionOfANewAccountWithTheProvidersName() {
        // Sets the account that VK sign-in answers with. Unlike the other tests, nothing is
        // registered with the server first, so the session must be for a newly created account.
        VKSdk.setAccount("vera@mail.test", "Vera", "Orlova");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No result is fed back here: the click alone must lead to the finish.
        activity.findViewById(R.id.vk_button).performClick();

        waitFor(activity::isFinishing);
        assertEquals(TypeAuth.Vk, AuthData.getInstance().getTypeAuth());
        assertEquals("vera@mail.test", state().userOf("Bearer " + AuthData.getInstance().getToken()));
        // A fresh SettingsActivity must show the first and last names that VK reported, joined by
        // a space.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitFor(() -> textView(settings.findViewById(R.id.user_name_text), "Vera Orlova") != null);
    }

    /** What the SDK's login screen returns on success: its request answered with an access token. */
    private static Intent tokenResult(Intent facebookLogin, String token) throws Exception {
        // The SDK's login screen receives its request in this bundle. The same Parcelable request
        // is passed back inside the result, so the answer matches what was asked.
        Bundle extras = facebookLogin.getBundleExtra("com.facebook.LoginFragment:Request");
        Parcelable request = extras.getParcelable("request");
        // The token lasts one hour (3,600,000 ms from now), is granted public_profile and email
        // with nothing declined, and carries the app's Facebook application id.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "1001",
                Arrays.asList("public_profile", "email"), Collections.emptyList(),
                AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3_600_000), new Date());
        // The result type and its factory are reached by reflection. The nested class is loaded by
        // name, and createTokenResult is looked up by the request's runtime class and AccessToken.
        // If the SDK renames the class or changes the signature, Class.forName or
        // getDeclaredMethod throws.
        Class<?> resultClass = Class.forName("com.facebook.login.LoginClient$Result");
        Method createTokenResult = resultClass.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        // setAccessible lifts Java's access checks so the invoke below can call the method.
        createTokenResult.setAccessible(true);
        // The receiver passed to invoke is null because the method is static. The result goes
        // under the key the login screen's result is read from.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) createTokenResult.invoke(null, request, accessToken));
    }
}
