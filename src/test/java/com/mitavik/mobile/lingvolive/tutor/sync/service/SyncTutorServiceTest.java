/*
 * Covers both directions of tutor sync against the server for Role.TUTOR. On a forced sync, a card
 * added locally goes out in the body of a /sync-requests call, after which SyncHasChanges reports
 * nothing pending. Once the local cards and the stored sync timestamp are wiped, a sign-in sync
 * brings the card's translation back. runStartedSync turns the service start the app only asked
 * for into a real run of SyncTutorService and waits for SyncState's running flag to drop.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.service;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.tutor.TutorTestUser;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddTutorCard;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.SyncHasChanges;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import okhttp3.mockwebserver.RecordedRequest;

/** A card made on the device goes to the tutor host, and the server's copy comes back to a fresh device. */
@RunWith(RobolectricTestRunner.class)
public class SyncTutorServiceTest {

    @Test
    public void pushesNewCardAndPullsItBack() throws Exception {
        // SyncState's flag is what runStartedSync waits on to clear, and both run requests below
        // must return true, so the test begins with the flag off.
        SyncState.setRun(false);
        logIn("sync@example.org");
        String userId = Profile.getInstance().getId();
        // userId ties the card to the signed-in profile; the final lookup by "user.id" depends on
        // it.
        new AddTutorCard().add("cat", "кошка", 1033, 1049, null, null, null, null, null, "Noun", userId, 0L)
                .toBlocking().first();

        // Pull-to-refresh on the tutor lists asks for a forced sync.
        assertTrue(SyncTutorService.runForcedSync());
        runStartedSync();

        // takeRequest returns the oldest request this server recorded, here the one the forced
        // sync sent.
        RecordedRequest request = StandInApplication.servers().server(LingvoLiveServers.Role.TUTOR).takeRequest();
        assertEquals("/sync-requests", request.getPath());
        String sent = request.getBody().readUtf8();
        assertTrue(sent, sent.contains("\"fromText\":\"cat\""));
        // false means that, after the push, the new card no longer counts as a local change
        // waiting to be sent.
        assertEquals(false, new SyncHasChanges().get().toBlocking().first());

        // Another device of the same user: an empty store, then a sign-in sync.
        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        realm.beginTransaction();
        realm.where(RealmTutorCard.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        // Reset together with the cards, so nothing from the first sync stays on the device before
        // the sign-in sync.
        new com.mitavik.mobile.lingvolive.tutor.sync.interactors.SyncTimestampManager().set("").toBlocking().first();
        assertTrue(SyncTutorService.runSignInSync());
        runStartedSync();

        RealmTutorCard card = realm.where(RealmTutorCard.class).equalTo("user.id", userId).findFirst();
        assertEquals("кошка", card.getTranslation());
        realm.close();
    }

    private static void runStartedSync() {
        Intent intent;
        // Skips started services of other classes and intents with no component, and stops at null
        // when no started service is left.
        do {
            intent = TutorTestUser.nextStartedService();
        } while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(SyncTutorService.class.getName())));
        // Robolectric never runs a started service by itself. startCommand passes flags 0 and
        // start id 1 to onStartCommand.
        Robolectric.buildService(SyncTutorService.class, intent).create().startCommand(0, 1);
        waitFor(() -> !SyncState.isRun());
    }
}
