/*
 * Covers LoginActivity's automatic sign-in with saved credentials when Play services cannot be
 * used. The first test idles the main looper so the "PROGRESS_DELETE" wait appears. It then
 * cancels Play services error dialogs until none is left, lets two seconds of looper time pass,
 * and expects the wait gone, the form still open and no request sent to the MAIN server. The
 * second test feeds a saved Credential straight into onActivityResult and expects a full sign-in,
 * as with the typed form.
 */
package com.mitavik.mobile.lingvolive.auth.activity;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Automatic sign-in with a credential saved by Smart Lock (Play services is missing here). */
@RunWith(RobolectricTestRunner.class)
public class SmartLockSignInTest {

    @Test
    public void withoutPlayServicesTheWaitGoesAndTheFormStays() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling runs the work posted during setup. After that the wait dialog must be in the
        // framework fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("asks to wait for saved credentials", activity.getFragmentManager().findFragmentByTag("PROGRESS_DELETE"));

        // Play services tells the user it is missing (once for each of the screen's clients); once
        // they have closed its messages, the wait goes.
        DialogFragment playServicesError;
        // The error dialogs live in the support fragment manager, not in the framework one that
        // holds the wait. Each pass cancels one dialog and idles so the next can appear, and the
        // loop ends when none is found.
        while ((playServicesError = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("GooglePlayServicesErrorDialog")) != null) {
            playServicesError.getDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // idleFor advances the looper's clock, so tasks delayed by up to two seconds run. A plain
        // idle runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.getFragmentManager().findFragmentByTag("PROGRESS_DELETE"));
        assertFalse(activity.isFinishing());
        // A request count of zero on the MAIN server shows that no sign-in was tried once the wait
        // ended.
        assertEquals(0, StandInApplication.servers().server(LingvoLiveServers.Role.MAIN).getRequestCount());
    }

    @Test
    public void savedPasswordCredentialSignsIn() {
        state().addAccount("ann@mail.test", "secret12", "Ann", "Lee", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The id and password match the seeded account, and the credential's name is
        // TypeAuth.LingvoLive's name.
        Credential saved = new Credential.Builder("ann@mail.test").setPassword("secret12")
                .setName(TypeAuth.LingvoLive.name()).build();
        // The credential picker's answer to the read resolution (request code 2).
        shadowOf(activity).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra(Credential.EXTRA_KEY, saved));

        // Sign-in from the credential is asynchronous, so the test waits for the finish before
        // reading the result code and AuthData.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(AuthData.getInstance().isLogIn());
        assertEquals("ann@mail.test", state().userOf("Bearer " + AuthData.getInstance().getToken()));
    }
}
