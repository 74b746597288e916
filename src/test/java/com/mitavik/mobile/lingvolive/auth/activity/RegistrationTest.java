package com.mitavik.mobile.lingvolive.auth.activity;

import static com.mitavik.mobile.lingvolive.auth.AuthTests.lastLink;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.openLink;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.state;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.waitFor;
import static com.mitavik.mobile.lingvolive.auth.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.ui.dialog.VerticalConfirmButtonsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 35: register, go on from the welcome screen, then activate the account by the mailed link. */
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

        waitFor("welcome screen", () -> shadowOf(reg).peekNextStartedActivity() != null);
        Intent welcomeIntent = shadowOf(reg).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        assertFalse(state().account("bob@mail.test").emailConfirmed);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        welcome.findViewById(R.id.done_button).performClick();
        waitFor("signed in", welcome::isFinishing);
        assertEquals(18, shadowOf(welcome).getResultCode());
        assertTrue(AuthData.getInstance().isLogIn());
        assertEquals("Bob", Profile.getInstance().getCommonData().getName());
        assertFalse(Profile.getInstance().getIsEmailConfirmed());

        FeedActivity feed = openLink(lastLink("bob@mail.test"));
        waitFor("account activated", () -> state().account("bob@mail.test").emailConfirmed);
        waitFor("activation confirmed to the user", () -> feed.getFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VerticalConfirmButtonsDialog));
    }
}
