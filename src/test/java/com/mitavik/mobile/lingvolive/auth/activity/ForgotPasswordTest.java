/*
 * Runs the whole password-reset flow through real activities under Robolectric, with state()
 * holding the server's accounts. A known account's e-mail is typed on the login screen and carried
 * into ForgotPasswordActivity, whose request leads to SuccessForgotPasswordActivity. The link that
 * lastLink returns for that address is opened through FeedActivity, which starts
 * RestorePasswordActivity. The password entered there must be the one state() then holds for the
 * account.
 */
package com.mitavik.mobile.lingvolive.auth.activity;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.lastLink;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.openLink;
import static com.mitavik.mobile.lingvolive.auth.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recover a forgotten password: ask for the link, follow it, set a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void resetLinkSetsNewPassword() {
        state().addAccount("ann@mail.test", "old-pass1", "Ann", "Lee", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the login screen gets the address typed in. The success screen showing the same
        // address proves the forgot screen carried it over.
        type(login, R.id.login, "ann@mail.test");
        login.findViewById(R.id.forgot).performClick();

        ForgotPasswordActivity forgot = started(login, ForgotPasswordActivity.class);
        forgot.findViewById(R.id.forgot).performClick();
        // The reset request is answered asynchronously. The test waits until an activity has been
        // queued before looking for the success screen.
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        SuccessForgotPasswordActivity sent = started(forgot, SuccessForgotPasswordActivity.class);
        assertEquals("ann@mail.test", ((TextView) sent.findViewById(R.id.email)).getText().toString());

        FeedActivity feed = openLink(lastLink("ann@mail.test"));
        RestorePasswordActivity restore = started(feed, RestorePasswordActivity.class);
        // Both fields get the same value, so the confirm click is not stopped by a mismatch.
        type(restore, R.id.password, "new-pass2");
        type(restore, R.id.password_again, "new-pass2");
        restore.findViewById(R.id.confirm).performClick();

        // The stored password is read only after the screen finishes, because the account changes
        // only once the server has handled the confirm request.
        waitFor(restore::isFinishing);
        assertEquals("new-pass2", state().account("ann@mail.test").password);
    }
}
