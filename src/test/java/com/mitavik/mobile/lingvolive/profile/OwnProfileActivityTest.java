package com.mitavik.mobile.lingvolive.profile;

import static com.mitavik.mobile.lingvolive.auth.AuthTests.signIn;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.state;
import static com.mitavik.mobile.lingvolive.auth.AuthTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Job 40: edit my profile and picture and save them to the server. */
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newPictureShowsAsTheAvatar() throws Exception {
        ServerState.Account ann = state().addAccount("ann@mail.test", "secret12", "Ann", "Lee", true);
        signIn("ann@mail.test");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OwnProfileActivity.start(from);
        OwnProfileActivity activity = Robolectric.buildActivity(OwnProfileActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            // What the gallery answers when a picture is picked.
            fragment.onActivityResult(2015, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saveButton(activity).isEnabled());
        saveButton(activity).performClick();
        waitFor("picture saved", () -> ann.field("userPicFull") != null);

        UserProfileActivity.start(from, ann.id, new PersonTransferViewModel(ann.id, "Ann", -1), null);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View photo = profile.findViewById(R.id.iv_user_photo);
        // The photo opens full screen once the picture has loaded.
        waitFor("avatar shown", photo::hasOnClickListeners);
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
