/*
 * Writes one dictionary file into the engine's dictionaries folder and logs a premium user in. It
 * then goes from the directions store to the Russian–English direction's list, taps its state view
 * and confirms the delete dialog. The test passes once the file is gone and the state view is
 * hidden. Each step waits for the previous screen's asynchronous load, so the order of the waits
 * matters.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.directionRow;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.engine.utils.EnginePathUtils;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list.DictionariesListActivity;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions.LangDirectionsStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A direction whose download stopped half way (one of a dictionary's two files on disk)
 * offers deleting its dictionaries; confirming removes the files.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteDictionariesTest {

    @Test
    public void confirmedDeleteRemovesAHalfDownloadedDirectionsFiles() throws Exception {
        // Granted before any activity is built, so the store screens start with storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dictionary = new File(EnginePathUtils.DICTIONARIES_DIR + "LawEnRu.lsd");
        // The folder may not exist in a fresh test environment. mkdirs creates it, and does
        // nothing if it already exists.
        dictionary.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dictionary)) {
            // Header lines (#NAME, #FROM, #TO) plus one entry. Only this one file is written,
            // which leaves the direction half downloaded as the class comment describes.
            out.write("#NAME\tLaw (En-Ru)\n#FROM\t1033\n#TO\t1049\ncontract\tдоговор\n".getBytes("UTF-8"));
        }
        logInPremium(USER);

        LangDirectionsStoreActivity store = Robolectric.buildActivity(LangDirectionsStoreActivity.class).setup().get();
        RecyclerView directions = store.findViewById(R.id.recycler_view);
        // Waits for exactly 3 directions, the catalogue's count, so the row search below never
        // runs on a half-filled list.
        waitFor(() -> directions.getAdapter() != null && directions.getAdapter().getItemCount() == 3);
        directionRow(directions, "Russian", "English").findViewById(R.id.item_language_direction_header).performClick();
        DictionariesListActivity list = started(store, DictionariesListActivity.class);
        waitFor(() -> list.findViewById(R.id.direction_state).isShown());
        list.findViewById(R.id.direction_state).performClick();
        // A one-element array lets the lambda keep the dialog it found for use after waitFor
        // returns.
        DialogFragment[] confirm = new DialogFragment[1];
        waitFor(() -> (confirm[0] = (DialogFragment) list.getFragmentManager()
                .findFragmentByTag("DIALOG_INFO_DELETE_DIRECTION_TAG")) != null);
        confirm[0].getDialog().findViewById(R.id.positive_button).performClick();

        // Deletion finishes asynchronously, so the test polls for the file's absence instead of
        // asserting at once.
        waitFor(() -> !dictionary.exists());
        assertFalse(list.findViewById(R.id.direction_state).isShown());
    }
}
