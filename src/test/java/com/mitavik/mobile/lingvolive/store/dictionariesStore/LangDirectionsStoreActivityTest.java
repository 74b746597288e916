/*
 * Logs a premium user in, opens the directions store and inspects the Spanish–Russian row. The row
 * must hide its download button, and tapping its header must start DictionariesListActivity.
 * Storage permission is granted first, and the list is awaited at its full count of 3 before any
 * row is looked up.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.directionRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list.DictionariesListActivity;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions.LangDirectionsStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
/**
 * The offline dictionaries store lists the catalogue's directions and opens a direction's
 * dictionaries. A download is offered only for a direction the engine holds a licence for, and the
 * engine stand-in grants none.
 */
@RunWith(RobolectricTestRunner.class)
public class LangDirectionsStoreActivityTest {

    @Test
    public void storeListsTheCatalogueAndOffersNoUnlicensedDownload() {
        // Granted before the activity is built, so storage access cannot be why downloading is
        // withheld.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A premium user rules out the account as the reason no download is shown, which leaves
        // the missing licence.
        logInPremium(USER);

        LangDirectionsStoreActivity activity = Robolectric.buildActivity(LangDirectionsStoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows are searched only once all 3 catalogue directions are in the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View row = directionRow(list, "Spanish", "Russian");
        // The engine stand-in grants no dictionary licence, so the download button is not offered.
        assertFalse(row.findViewById(R.id.state_2_ready_for_downloading).isShown());

        row.findViewById(R.id.item_language_direction_header).performClick();
        // The header click only records a start request. The test reads that intent rather than
        // building the next screen, since only the target class is checked.
        Intent dictionaries = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionariesListActivity.class.getName(), dictionaries.getComponent().getClassName());
    }
}
