/*
 * Adds an account with about-me text on the server and starts UserProfileActivity for it from a
 * plain activity, without logging in, then checks that the about text and the full name come back
 * from the server.
 */
package com.mitavik.mobile.lingvolive.profile;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.standin.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another user's details, loaded from /profile/{id}. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void showsTheUsersNameAndAboutFromTheServer() {
        ServerState.Account carl = state().addAccount("carl@mail.test", "secret12", "Carl", "Moe", true);
        // additionalInfo is the same account field that saving about-me in the own-profile test is
        // checked against.
        carl.putField("additionalInfo", "I translate poems.");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfileActivity.start(from, carl.id, new PersonTransferViewModel(carl.id, "Carl", -1), null);
        UserProfileActivity activity = started(from, UserProfileActivity.class);
        TextView about = activity.findViewById(R.id.tv_about_me);
        // The text is read only after the view is shown, because the about field is filled from
        // the server response.
        waitFor(about::isShown);
        assertEquals("I translate poems.", about.getText().toString());
        // The name shown joins the first and last names with a single space.
        assertEquals("Carl Moe", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
