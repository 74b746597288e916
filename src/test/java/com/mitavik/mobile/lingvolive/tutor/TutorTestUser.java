package com.mitavik.mobile.lingvolive.tutor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddTutorCard;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Tutor tests: a signed-in user with a confirmed e-mail, stored as the app stores a login. */
public final class TutorTestUser {

    private TutorTestUser() {
    }

    /** Logs in as the app does after sign-in: the profile (confirmed e-mail), then AuthData with a server token. */
    public static String logIn(String email) throws Exception {
        String token = StandInApplication.servers().state().issueToken(email);
        JSONObject profile = new JSONObject()
                .put("id", "id-" + email)
                .put("email", email)
                .put("isEmailConfirmed", true)
                .put("hasPasswordGrant", true)
                .put("name", "Tutor")
                .put("familyName", "Tester");
        Profile.getInstance().setFullInfo(new JSONObject().put("profile", profile).put("timestamp", "1"));
        AuthData.getInstance().logIn(email, token, TypeAuth.LingvoLive);
        return token;
    }

    /** Adds an EN-RU card of the user as the app's TutorCardHelper does: the card, then its direction made current. */
    public static void addCard(String heading, String translation) {
        new AddTutorCard().add(heading, translation, 1033, 1049, null, null, null, null, null, "Noun",
                Profile.getInstance().getId(), 0L).toBlocking().first();
        LingvoLiveApplication.app().getGraph().tutorLangDirections().setOrAddCurrent(1033, 1049);
    }

    /** Runs the main looper until the condition holds (background Rx work posts back to it). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(20_000_000L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets screens bind SyncTutorService as on a device: binding hands them the service's own messenger. */
    public static void bindSyncService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyncTutorService.class);
        SyncTutorService service = Robolectric.buildService(SyncTutorService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
    }

    /** Whether a TextView under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        return textView(root, text) != null;
    }

    /** The shown TextView under root with exactly this text, or null. */
    public static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row (the nearest clickable view) that shows this text. */
    public static void tapRow(View root, String text) {
        View view = textView(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The next service the app started, or null. */
    public static Intent nextStartedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
}
