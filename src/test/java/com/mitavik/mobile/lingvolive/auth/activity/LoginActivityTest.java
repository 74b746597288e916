/*
 * Checks password sign-in on LoginActivity against accounts seeded with state().addAccount. A
 * correct password must finish the screen with RESULT_OK, mark AuthData as logged in with a token
 * the server maps back to the same user, and fill Profile from that account. A wrong password must
 * show the "Error" fragment and leave both the screen and AuthData as they were. The static type
 * helper is also imported by the other auth tests to fill fields by id.
 */
package com.mitavik.mobile.lingvolive.auth.activity;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in with e-mail and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logInWithEmailAndPasswordLoadsProfileAndCloses() {
        state().addAccount("ann@mail.test", "secret12", "Ann", "Lee", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(activity, R.id.login, "ann@mail.test");
        type(activity, R.id.password, "secret12");
        activity.findViewById(R.id.login_enter_button).performClick();

        // Sign-in is asynchronous, so the result code and AuthData are read only after the screen
        // is finishing.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AuthData authData = AuthData.getInstance();
        assertTrue(authData.isLogIn());
        // userOf is given the header value the app would send, with the "Bearer " prefix. Mapping
        // it back to the e-mail proves the token belongs to this account.
        assertEquals("ann@mail.test", state().userOf("Bearer " + authData.getToken()));
        // The name and the confirmed flag come from the values given to addAccount ("Ann", true),
        // so these checks show the profile was loaded after sign-in.
        assertEquals("Ann", Profile.getInstance().getCommonData().getName());
        assertTrue(Profile.getInstance().getIsEmailConfirmed());
    }

    @Test
    public void wrongPasswordKeepsUserLoggedOut() {
        state().addAccount("ann@mail.test", "secret12", "Ann", "Lee", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(activity, R.id.login, "ann@mail.test");
        type(activity, R.id.password, "wrong123");
        activity.findViewById(R.id.login_enter_button).performClick();

        // The test waits for the error fragment rather than for a finish, because the failure path
        // keeps the screen open and isFinishing would never become true.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("Error") != null);
        assertFalse(activity.isFinishing());
        assertFalse(AuthData.getInstance().isLogIn());
    }

    /**
     * Sets the text directly, without key events. The cast means the id must name a
     * MaterialEditText, or a ClassCastException follows in every test that uses this helper.
     */
    static void type(Activity activity, int fieldId, String text) {
        ((MaterialEditText) activity.findViewById(fieldId)).setText(text);
    }
}
