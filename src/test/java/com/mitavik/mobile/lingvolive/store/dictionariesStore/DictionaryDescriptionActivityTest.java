/*
 * Opens the directions store, taps the Russian–English direction and waits for its two
 * dictionaries. It then taps "Law (En-Ru)" and checks that the description screen shows the
 * catalogue's text for it. No login step is made, so the path works without a user. Each screen
 * loads asynchronously, so every step waits on the previous screen's content.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.directionRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.description.DictionaryDescriptionActivity;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list.DictionariesListActivity;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions.LangDirectionsStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A direction's dictionaries, and the description of one from the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryDescriptionActivityTest {

    @Test
    public void directionListsItsDictionariesAndShowsTheCatalogueDescription() {
        // Granted before the store activity is built, so it starts with storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LangDirectionsStoreActivity store = Robolectric.buildActivity(LangDirectionsStoreActivity.class).setup().get();
        RecyclerView directions = store.findViewById(R.id.recycler_view);
        // 3 is the catalogue's number of directions; waiting for the full count keeps directionRow
        // from searching a partial list.
        waitFor(() -> directions.getAdapter() != null && directions.getAdapter().getItemCount() == 3);
        directionRow(directions, "Russian", "English").findViewById(R.id.item_language_direction_header).performClick();
        DictionariesListActivity listActivity = started(store, DictionariesListActivity.class);
        RecyclerView dictionaries = listActivity.findViewById(R.id.recycler_view_dictionaries);
        // The Russian–English direction has two dictionaries in the catalogue, and both must be
        // present before a row is tapped.
        waitFor(() -> dictionaries.getAdapter() != null && dictionaries.getAdapter().getItemCount() == 2);
        // Lays the list out so its rows exist as child views for tapRow to search.
        layOut(dictionaries);
        tapRow(dictionaries, "Law (En-Ru)");

        DictionaryDescriptionActivity description = started(listActivity, DictionaryDescriptionActivity.class);
        TextView text = description.findViewById(R.id.description_text_view);
        // The description arrives after the screen starts, so the test waits for any text before
        // comparing the whole string.
        waitFor(() -> text.getText().length() > 0);
        assertEquals("Legal terms of contract, civil and criminal law, with their usual translations.", text.getText().toString());
    }
}
