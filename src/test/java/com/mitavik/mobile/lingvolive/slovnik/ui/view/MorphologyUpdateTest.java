/*
 * Drives an offline morphology update from end to end. A premium user is signed in, and the store
 * screen loads the direction catalogue. The first direction's morphology is marked DOWNLOADED, and
 * SlovnikActivity is then expected to show a dialog with the yes_update button. Clicking that
 * button must start InstallerService with the direction's id as the morphology package extra, and
 * must reset the local state to NOT_DOWNLOADED. The captured intent is then run through a
 * Robolectric-built service until it stops itself.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallQueueItem;
import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallerService;
import com.mitavik.mobile.lingvolive.engine.shop.state.LocalFileStateManager;
import com.mitavik.mobile.lingvolive.engine.shop.state.LocalFileStateManagerImpl;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetLocalLangDirectionsInteractor;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions.LangDirectionsStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * With offline access and morphology of an older version on the device, Search offers to update it,
 * and the installer updates it.
 */
@RunWith(RobolectricTestRunner.class)
public class MorphologyUpdateTest {

    @Test
    public void searchOffersToReinstallDownloadedMorphology() throws Exception {
        // Robolectric's application shadow reports permissions as denied until they are granted,
        // so this happens before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logInPremium("morph@example.com");
        // The store's catalogue of directions, as the store screen loads it.
        Robolectric.buildActivity(LangDirectionsStoreActivity.class).setup();
        // A one-element array lets the lambda below store the found direction, because a lambda
        // may only capture effectively final locals.
        LDirectionItem[] direction = new LDirectionItem[1];
        // Each poll queries the interactor again and keeps the first item of the first emitted
        // list. firstOrDefault(null) turns an empty stream into null, so the condition fails and
        // the wait goes on.
        waitFor(() -> (direction[0] = new GetLocalLangDirectionsInteractor().get()
                .map(list -> list.getDirectionItemList().get(0)).toBlocking().firstOrDefault(null)) != null);
        // Its morphology was downloaded by an older version of the app.
        String morphology = InstallQueueItem.makeMorphology(direction[0].getFrom(), direction[0].getId()).getId();
        // Set before SlovnikActivity is built, so the screen finds this state when it starts.
        new LocalFileStateManagerImpl().setState(morphology, LocalFileStateManager.LocalFileState.DOWNLOADED);

        SlovnikActivity activity = Robolectric.buildActivity(SlovnikActivity.class).setup().get();
        String offer = activity.getString(R.string.yes_update);
        // The dialog may appear later, so the button is looked up again after the wait instead of
        // being kept from the condition.
        waitFor(() -> yesButton(offer) != null);
        yesButton(offer).performClick();

        // Each getNextStartedService call removes the intent it returns from Robolectric's queue
        // of started services.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may have been started first, so intents are skipped until one targets
        // InstallerService or the queue is empty, which leaves null.
        while (install != null && (install.getComponent() == null || !InstallerService.class.getName().equals(install.getComponent().getClassName()))) {
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(install);
        // The extra must carry the direction id, not the morphology id built from the direction's
        // source language and id.
        assertEquals(direction[0].getId(), install.getStringExtra("extra_morphology_package_id"));
        assertTrue(new LocalFileStateManagerImpl().getState(morphology) == LocalFileStateManager.LocalFileState.NOT_DOWNLOADED);

        // The system starts the installer with that request; once its only install is done, it stops.
        InstallerService service = Robolectric.buildService(InstallerService.class, install).create().startCommand(0, 1).get();
        // startCommand(0, 1) passes start id 1, and isStoppedBySelf becomes true only once the
        // service calls stopSelf.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    /**
     * Returns the view that textView finds for the text in any showing dialog, or null. Dismissed
     * dialogs stay in ShadowDialog's list, so isShowing filters them out.
     */
    private static View yesButton(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? textView(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
