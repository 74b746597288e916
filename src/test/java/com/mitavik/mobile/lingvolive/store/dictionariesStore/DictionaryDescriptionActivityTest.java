package com.mitavik.mobile.lingvolive.store.dictionariesStore;

import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.directionRow;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.idleUntil;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/** Jobs 14 and 15: a direction's dictionaries, and the description of one from the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryDescriptionActivityTest {

    @Test
    public void directionListsItsDictionariesAndShowsTheCatalogueDescription() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LangDirectionsStoreActivity store = Robolectric.buildActivity(LangDirectionsStoreActivity.class).setup().get();
        RecyclerView directions = store.findViewById(R.id.recycler_view);
        idleUntil(() -> directions.getAdapter() != null && directions.getAdapter().getItemCount() == 3);
        directionRow(directions, "Russian", "English").findViewById(R.id.item_language_direction_header).performClick();
        Intent toList = shadowOf(store).getNextStartedActivity();

        DictionariesListActivity listActivity = Robolectric.buildActivity(DictionariesListActivity.class, toList).setup().get();
        RecyclerView dictionaries = listActivity.findViewById(R.id.recycler_view_dictionaries);
        idleUntil(() -> dictionaries.getAdapter() != null && dictionaries.getAdapter().getItemCount() == 2);
        layOut(dictionaries);
        View lawEnRu = null;
        for (int i = 0; i < dictionaries.getChildCount(); i++) {
            View row = dictionaries.getChildAt(i);
            if ("Law (En-Ru)".equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                lawEnRu = row;
            }
        }
        lawEnRu.findViewById(R.id.container).performClick();
        Intent toDescription = shadowOf(listActivity).getNextStartedActivity();
        assertEquals(DictionaryDescriptionActivity.class.getName(), toDescription.getComponent().getClassName());

        DictionaryDescriptionActivity description = Robolectric.buildActivity(DictionaryDescriptionActivity.class, toDescription).setup().get();
        TextView text = description.findViewById(R.id.description_text_view);
        idleUntil(() -> text.getText().length() > 0);
        assertEquals("Legal terms of contract, civil and criminal law, with their usual translations.", text.getText().toString());
    }
}
