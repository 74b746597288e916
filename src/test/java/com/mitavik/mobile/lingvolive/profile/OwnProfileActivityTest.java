/*
 * Two tests open OwnProfileActivity through its static start from a bare Activity, change the
 * profile, tap save in the toolbar, and wait for the server account to hold the change. The first
 * edits the about-me text and checks both the server field and the Profile singleton. The second
 * picks a picture, saves it, then opens the user profile page and waits for its photo to become
 * clickable. saveButton finds the save action as the toolbar's first Button child.
 */
package com.mitavik.mobile.lingvolive.profile;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.standin.ServerState;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Edit my profile and picture and save them to the server. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileActivityTest {

    @Test
    public void editedAboutMeIsSaved() {
        ServerState.Account ann = state().addAccount("ann@mail.test", "secret12", "Ann", "Lee", true);
        logIn("ann@mail.test");
        // A plain activity acts as the caller that start launches from, and started is handed that
        // caller.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OwnProfileActivity.start(from);
        OwnProfileActivity activity = started(from, OwnProfileActivity.class);

        ((LimitEditText) activity.findViewById(R.id.et_about_me)).setText("I teach Spanish.");
        // Idling runs the work posted by the text change before the save click, so the click sees
        // the edited text.
        shadowOf(Looper.getMainLooper()).idle();
        saveButton(activity).performClick();

        // String.valueOf turns a missing field into "null", so the wait keeps polling instead of
        // throwing; quotes are stripped because the stored value may be a quoted JSON string.
        waitFor(() -> "I teach Spanish.".equals(String.valueOf(ann.field("additionalInfo")).replace("\"", "")));
        // The second wait checks that the local copy in Profile was updated as well as the
        // server's.
        waitFor(() -> "I teach Spanish.".equals(Profile.getInstance().getCommonData().getAdditionalInfo()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newPictureShowsAsTheAvatar() throws Exception {
        ServerState.Account ann = state().addAccount("ann@mail.test", "secret12", "Ann", "Lee", true);
        logIn("ann@mail.test");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OwnProfileActivity.start(from);
        OwnProfileActivity activity = started(from, OwnProfileActivity.class);

        pickPicture(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The save button is asserted enabled, so the picked picture must count as a change on its
        // own.
        assertTrue(saveButton(activity).isEnabled());
        saveButton(activity).performClick();
        // The save is done once the server account has a userPicFull field.
        waitFor(() -> ann.field("userPicFull") != null);

        UserProfileActivity.start(from, ann.id, new PersonTransferViewModel(ann.id, "Ann", -1), null);
        UserProfileActivity profile = started(from, UserProfileActivity.class);
        View photo = profile.findViewById(R.id.iv_user_photo);
        // The photo opens full screen once the picture has loaded.
        waitFor(photo::hasOnClickListeners);
    }

    /**
     * Returns the first Button among the toolbar's direct children and throws AssertionError if
     * there is none, so a changed toolbar fails with a clear message instead of a null pointer.
     */
    private static Button saveButton(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof Button) {
                return (Button) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no save button");
    }
}
