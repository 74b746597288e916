/*
 * Checks both ways a session ends: the Exit item in Settings, and an API call answered with 401.
 * The first test reads the profile views of SettingsActivity before and after the click. The
 * second writes credentials straight into the AuthData singleton and calls the API wrapper from
 * the application graph. Both tests end by reading the same AuthData state.
 */
package com.mitavik.mobile.lingvolive.settings.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

import static org.robolectric.Shadows.shadowOf;

/** Log out, from Settings "Exit" or when a server answers 401. */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @Test
    public void exitInSettingsLogsOut() {
        // The account must exist on the server before logIn signs in with that address.
        state().addAccount("ann@mail.test", "secret12", "Ann", "Lee", true);
        logIn("ann@mail.test");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The signed-in profile must show first, so that the anonymous view later is known to come
        // from the Exit click.
        assertTrue(settings.findViewById(R.id.profile_person).isShown());

        settings.findViewById(R.id.item_exit).performClick();
        // Idle again so that the work posted by the click has run before the state is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AuthData.getInstance().isLogIn());
        assertTrue("offers log in and sign up", settings.findViewById(R.id.profile_anon).isShown());
        assertFalse(settings.findViewById(R.id.item_exit).isShown());
    }

    @Test
    public void unauthorizedAnswerLogsOut() {
        // Stores a token the server does not hold, without any real sign-in, so the next
        // authorised call is refused.
        AuthData.getInstance().logIn("ann@mail.test", "token-the-server-no-longer-knows", TypeAuth.LingvoLive);
        try {
            // toBlocking().first() makes the call synchronous, so the HttpException is thrown here
            // and the logout it causes has happened before the assertion below.
            LingvoLiveApplication.app().getGraph().apiWrapper().getPurchasesLL().toBlocking().first();
            fail("the server refuses an unknown token");
        } catch (HttpException e) {
            // 401
        }
        assertFalse(AuthData.getInstance().isLogIn());
    }
}
