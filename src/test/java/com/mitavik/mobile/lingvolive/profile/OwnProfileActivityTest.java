package com.mitavik.mobile.lingvolive.profile;

import static com.mitavik.mobile.lingvolive.auth.AuthTests.signIn;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.state;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.standin.ServerState;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 40: edit my profile and save it to the server. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileActivityTest {

    @Test
    public void editedAboutMeIsSaved() {
        ServerState.Account ann = state().addAccount("ann@mail.test", "secret12", "Ann", "Lee", true);
        signIn("ann@mail.test");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OwnProfileActivity.start(from);
        OwnProfileActivity activity = Robolectric.buildActivity(OwnProfileActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((LimitEditText) activity.findViewById(R.id.et_about_me)).setText("I teach Spanish.");
        shadowOf(Looper.getMainLooper()).idle();
        saveButton(activity).performClick();

        waitFor("saved", () -> "I teach Spanish.".equals(String.valueOf(ann.field("additionalInfo")).replace("\"", "")));
        waitFor("profile reloaded", () -> "I teach Spanish.".equals(Profile.getInstance().getCommonData().getAdditionalInfo()));
    }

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
