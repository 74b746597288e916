/*
 * Helpers for tutor tests with a logged-in user. addCard stores a card and makes its direction
 * current. bindSyncService makes the sync service bindable with the binder it returns itself.
 * shows and nextStartedService read what a screen displays and which service was started. addCard
 * reads the current profile's id, so a user must be logged in before it is called.
 */
package com.mitavik.mobile.lingvolive.tutor;

import static com.mitavik.mobile.lingvolive.AppTesting.textView;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddTutorCard;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Tutor tests' steps for a signed-in user: cards, the sync service, what the lists show. */
public final class TutorTestUser {

    private TutorTestUser() {
    }

    /** Adds an EN-RU card of the user as the app's TutorCardHelper does: the card, then its direction made current. */
    public static void addCard(String heading, String translation) {
        // toBlocking().first() waits for the first value, so the card is stored before the
        // direction is set. The five nulls leave those arguments empty.
        new AddTutorCard().add(heading, translation, 1033, 1049, null, null, null, null, null, "Noun",
                Profile.getInstance().getId(), 0L).toBlocking().first();
        // Uses the same 1033 and 1049 codes as the card, so the card falls in the current
        // direction.
        LingvoLiveApplication.app().getGraph().tutorLangDirections().setOrAddCurrent(1033, 1049);
    }

    /** Lets screens bind SyncTutorService as on a device: binding hands them the service's own messenger. */
    public static void bindSyncService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyncTutorService.class);
        // The service goes through create so that onBind returns a working binder.
        SyncTutorService service = Robolectric.buildService(SyncTutorService.class, intent).create().get();
        // From here on, binding this intent's component hands out that binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
    }

    /** Whether a TextView under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        // textView finds a view whose text matches exactly; null means no such view under root.
        return textView(root, text) != null;
    }

    /** The next service the app started, or null. */
    public static Intent nextStartedService() {
        // Reads the next start request from the application's queue, so each call consumes one
        // entry.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
}
