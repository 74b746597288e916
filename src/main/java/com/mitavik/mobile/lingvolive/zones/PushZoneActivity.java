/*
 * Intermediate activity that turns its launch intent into a search request, starts ZoneActivity
 * with it for a result using request code 7, and then finishes itself with an animation. A
 * parcelled SearchResponse extra is used when present; otherwise one is built from the word and
 * language extras and added to history.
 */
package com.mitavik.mobile.lingvolive.zones;

import android.content.Intent;
import android.os.Bundle;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikFragment;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

/**
 * Activity that takes a search request from the intent extras and starts {@link ZoneActivity}
 */
public class PushZoneActivity extends BaseActivity {

    private static final String TAG = PushZoneActivity.class.getSimpleName();

    private SearchResponse getSearchResponse() {
        Intent intent = getIntent();
        // A ready-made response in the intent takes priority; the separate word and language
        // extras are only read when it is missing.
        SearchResponse result = intent.getParcelableExtra("KEY_SEARCH_RESPONSE");

        if (result == null) {
            String query = intent.getStringExtra("KEY_SEARCH_WORD");
            // The language codes are read as double extras and cast to int, and a missing extra
            // becomes 0.
            int srcLang = (int) intent.getDoubleExtra("KEY_SEARCH_SRC_LANG", 0);
            int destLang = (int) intent.getDoubleExtra("KEY_SEARCH_DEST_LANG", 0);
            result = SearchResponse.newInstance(query, new CLanguagePair(srcLang, destLang));
            // Only responses built here are recorded in history, using the inherited authData.
            SlovnikFragment.addHistory(authData, result);
        }
        return result;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_push_zone);
    }

    //----------------------------
    // Activity lifecycle overrides

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchResponse searchResponse = getSearchResponse();
        if (searchResponse != null) {
            // ZoneActivity is started before finishAnimated, so the zone screen opens as this
            // activity closes.
            ZoneActivity.startForResultLingvo(this, searchResponse, 7);
        }
        finishAnimated();
    }

}
