/*
 * Hosts the description screen for one dictionary: start and createIntent put a dictionary id and
 * a display name into the intent as extras. onCreate reads them back, adds a
 * DictionaryDescriptionFragment for the id only on a fresh start, and shows the name as the
 * toolbar title. After recreation the fragment manager restores the existing fragment, which is
 * why the add is skipped when savedState is present.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.description;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class DictionaryDescriptionActivity extends BaseActivity {

    private static final String DICTIONARY_ID_KEY = "DICTIONARY_ID_KEY";
    private static final String INTENT_DICTIONARY_NAME_KEY = "INTENT_DICTIONARY_NAME_KEY";

    private String mDictionaryId;
    private String mDictionaryName;

    /**
     * Launches through the base class's animated start; createIntent builds the same intent for
     * callers that launch the activity themselves.
     */
    public static void start(Activity activity, String dictionaryId, String dictionaryName) {
        Intent intent = new Intent(activity, DictionaryDescriptionActivity.class);
        intent.putExtra(DICTIONARY_ID_KEY, dictionaryId);
        intent.putExtra(INTENT_DICTIONARY_NAME_KEY, dictionaryName);
        startAnimated(activity, intent);
    }

    public static Intent createIntent(Context context, String dictionaryId, String dictionaryName){
        Intent intent = new Intent(context, DictionaryDescriptionActivity.class);
        intent.putExtra(DICTIONARY_ID_KEY, dictionaryId);
        intent.putExtra(INTENT_DICTIONARY_NAME_KEY, dictionaryName);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Below Lollipop the window background drawable is removed; on Lollipop and later the
        // theme's background is kept.
        if (!VersionUtils.hasLollipop()){
            getWindow().setBackgroundDrawable(null);
        }
        init(savedState);
        if (savedState == null) {
            setSingleFragment(DictionaryDescriptionFragment.newInstance(mDictionaryId), DictionaryDescriptionFragment.TAG);
        }
        setToolbarTitle(mDictionaryName);
    }

    /**
     * Reads the extras from the launch intent on every create, including recreation. A missing
     * extra leaves its field null, and a null id then makes the fragment's own init throw.
     */
    private void init(Bundle state) {
        Intent extras = getIntent();
        if (extras != null) {
            if (extras.hasExtra(DICTIONARY_ID_KEY)) {
                mDictionaryId = extras.getStringExtra(DICTIONARY_ID_KEY);
            }
            if (extras.hasExtra(INTENT_DICTIONARY_NAME_KEY)) {
                mDictionaryName = extras.getStringExtra(INTENT_DICTIONARY_NAME_KEY);
            }
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar){
        super.setupToolbar(toolbar);
        setToolbarTitleColor(ContextCompat.getColor(this, R.color.toolbar_title_text));
        setToolbarBackButton();
    }
}
