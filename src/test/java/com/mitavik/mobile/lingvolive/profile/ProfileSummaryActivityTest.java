/*
 * Robolectric tests that open the logged-in account's own profile from Settings. They check the
 * header's name, the edit action and the native language text, and that the feed is asked for that
 * account's posts. One test recreates the screen while the profile answer is held, to check that
 * the header keeps the text it already had.
 */
package com.mitavik.mobile.lingvolive.profile;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsActivity;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.standin.ServerState;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** My profile page from Settings: the header and the feed of my posts (/feed?authorId=). */
@RunWith(RobolectricTestRunner.class)
public class ProfileSummaryActivityTest {

    @Test
    public void settingsOpenMyProfileWithHeaderAndMyPosts() throws Exception {
        // The header must join the first and last name given here.
        ServerState.Account ann = state().addAccount("ann@mail.test", "secret12", "Ann", "Lee", true);
        logIn("ann@mail.test");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.profile_person).isShown());
        settings.findViewById(R.id.profile_person).performClick();
        // The profile opened from Settings must be the one for the new account's id.
        ProfileSummaryActivity profile = started(settings, ProfileSummaryActivity.class);
        assertEquals(ann.id, profile.getProfileId());
        TextView name = profile.findViewById(R.id.profile_name);
        waitFor(() -> name != null && "Ann Lee".equals(name.getText().toString()));
        // On one's own profile the action button reads as the edit label.
        assertEquals(profile.getString(R.string.edit), ((TextView) profile.findViewById(R.id.profile_action_edit)).getText().toString());
        // The feed must be requested with this account's id as author.
        assertNotNull("asks for my posts", feedRequestOf(ann.id));
    }

    @Test
    public void myProfileHeaderShowsMyLanguages() {
        openMyProfileWithItsLanguages();
    }

    @Test
    public void myProfileHeaderStaysFilledWhenTheScreenIsRecreated() {
        ActivityController<ProfileSummaryActivity> profile = openMyProfileWithItsLanguages();
        // The recreated screen asks for the profile again; its answer waits, so the header shows what was kept.
        CountDownLatch held = holdAnswers("/profile/fullInfo");
        // The latch is released only after the check, so the header is checked while the new
        // answer is still held.
        profile.recreate();
        waitFor(() -> profile.get().getString(R.string.profile_native_language).equals(ageAndLangs(profile.get())));
        held.countDown();
    }

    /** Ann (no languages, no birth date) opens her profile from Settings; its header says so once it has her profile. */
    private static ActivityController<ProfileSummaryActivity> openMyProfileWithItsLanguages() {
        // The account is created with no languages, and the header is expected to show the native
        // language prompt.
        state().addAccount("ann@mail.test", "secret12", "Ann", "Lee", true);
        logIn("ann@mail.test");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.profile_person).isShown());
        settings.findViewById(R.id.profile_person).performClick();
        // A controller is kept rather than only the activity, so callers can recreate the screen.
        ActivityController<ProfileSummaryActivity> profile = Robolectric.buildActivity(ProfileSummaryActivity.class,
                nextStarted(settings, ProfileSummaryActivity.class)).setup();
        waitFor(() -> profile.get().getString(R.string.profile_native_language).equals(ageAndLangs(profile.get())));
        return profile;
    }

    private static String ageAndLangs(ProfileSummaryActivity profile) {
        TextView view = profile.findViewById(R.id.profile_age_langs);
        // Returns null while the view is absent, so waitFor keeps polling instead of failing.
        return view == null ? null : view.getText().toString();
    }

    private static RecordedRequest feedRequestOf(String authorId) throws InterruptedException {
        RecordedRequest request;
        // Takes recorded requests from the main server, waiting up to 5 seconds for each. Every
        // request taken is consumed, even one that does not match.
        while ((request = StandInApplication.servers().server(LingvoLiveServers.Role.MAIN).takeRequest(5, TimeUnit.SECONDS)) != null) {
            // Matches only the /feed path with the given author id. Returns null once 5 seconds
            // pass with no new request.
            if ("/feed".equals(request.getRequestUrl().encodedPath())
                    && authorId.equals(request.getRequestUrl().queryParameter("authorId"))) {
                return request;
            }
        }
        return null;
    }
}
