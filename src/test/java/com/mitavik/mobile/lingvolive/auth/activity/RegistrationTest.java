/*
 * Walks a new user through RegActivity, WelcomeActivity and the activation link. Registration must
 * create an unconfirmed account in state(). The welcome screen must finish with result code 18
 * once the session and Profile are set up. Opening the link that lastLink returns, through
 * FeedActivity, must confirm the address on the server and bring up a VerticalConfirmButtonsDialog
 * in the feed.
 */
package com.mitavik.mobile.lingvolive.auth.activity;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.lastLink;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.openLink;
import static com.mitavik.mobile.lingvolive.auth.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.ui.dialog.VerticalConfirmButtonsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register, go on from the welcome screen, then activate the account by the mailed link. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void registerWelcomeAndActivateByLink() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.login, "bob@mail.test");
        type(reg, R.id.password, "secret12");
        type(reg, R.id.name, "Bob");
        type(reg, R.id.family, "Ray");
        reg.findViewById(R.id.reg).performClick();

        // The queued welcome screen is taken as the sign that registration came back. Only then is
        // the server's account read, and it must not yet be confirmed because the link has not
        // been followed.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertFalse(state().account("bob@mail.test").emailConfirmed);

        WelcomeActivity welcome = started(reg, WelcomeActivity.class);
        welcome.findViewById(R.id.done_button).performClick();
        waitFor(welcome::isFinishing);
        // The welcome screen's result is pinned to exactly 18, not RESULT_OK.
        assertEquals(18, shadowOf(welcome).getResultCode());
        assertTrue(AuthData.getInstance().isLogIn());
        assertEquals("Bob", Profile.getInstance().getCommonData().getName());
        // The profile agrees with the server: the e-mail stays unconfirmed until the link below is
        // opened.
        assertFalse(Profile.getInstance().getIsEmailConfirmed());

        FeedActivity feed = openLink(lastLink("bob@mail.test"));
        // Confirmation on the server and the dialog in the feed both come asynchronously after the
        // link opens, so each gets its own wait.
        waitFor(() -> state().account("bob@mail.test").emailConfirmed);
        waitFor(() -> feed.getFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VerticalConfirmButtonsDialog));
    }
}
