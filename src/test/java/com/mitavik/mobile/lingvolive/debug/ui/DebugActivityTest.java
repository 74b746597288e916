/*
 * Exercises DebugActivity as a logged-in user who has one tutor card. The main view must report
 * PRODUCTION and the package name. The network view must show the TUTOR server's URL with a
 * trailing slash. The tutor view must count one card, add ten more once Save is tapped, confirm
 * with a toast, and leave eleven cards for that user in Realm.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.tutor.TutorTestUser;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/** The debug screen shows the build and the hosts in use, counts the user's tutor data and adds test cards. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void showsHostsAndAddsTutorCards() throws Exception {
        logIn("debug@example.org");
        TutorTestUser.addCard("cat", "кошка");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // Idling lets setup's posted work fill the host and package fields before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PRODUCTION", ((TextView) activity.findViewById(R.id.host)).getText().toString());
        assertEquals(activity.getPackageName(), ((TextView) activity.findViewById(R.id.packageName)).getText().toString());

        activity.findViewById(R.id.buttonNetwork).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected value is the TUTOR server's URL from StandInApplication.servers() with "/"
        // appended, compared against the field's text.
        assertEquals(StandInApplication.servers().url(LingvoLiveServers.Role.TUTOR) + "/",
                ((MaterialEditText) activity.findViewById(R.id.tutor)).getText());
        // Back leaves the network view before the tutor button is used. Idling lets that change
        // finish.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.buttonTutor).performClick();
        // The card count is loaded asynchronously, so the test waits for "Cards: 1", the card
        // added by addCard.
        waitFor(() -> TutorTestUser.shows(activity.findViewById(R.id.debug_count_cards), "Cards: 1"));
        activity.findViewById(R.id.debug_add_cards_10).performClick();
        // Save is tapped by its label in the toolbar after choosing ten cards. The toast that
        // follows is the sign that the work is done.
        tapRow(activity.findViewById(R.id.toolbar), "Save");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the start of the toast text is compared; nothing after "in " is checked.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Added 10 cards\nin "));
        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        // One card from addCard plus the ten added gives 11, counted only among cards whose
        // user.id is the logged-in profile's id.
        assertEquals(11, realm.where(RealmTutorCard.class).equalTo("user.id", Profile.getInstance().getId()).findAll().size());
        // The Realm instance from the app's graph is closed here so it does not stay open past the
        // test.
        realm.close();
    }
}
