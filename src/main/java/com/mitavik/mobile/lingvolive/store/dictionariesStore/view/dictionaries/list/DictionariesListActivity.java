/*
 * Hosts DictionariesListFragment for one language direction, identified by a direction item id and
 * a from-to description. start launches the activity directly with both values as extras.
 * createIntent builds an implicit-action intent, limited to this app's package, that carries the
 * same extras. onCreate reads the values from saved state when the activity is recreated and from
 * the intent otherwise. It adds the fragment only on a fresh start, so a fragment restored by the
 * system is not added a second time.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public class DictionariesListActivity extends BaseActivity {

    private String mDirectionItemId;
    private String mFromToDescription;

    public static void start(Activity activity, String directionItemId, String fromToDescription) {
        Intent intent = new Intent(activity, DictionariesListActivity.class);
        intent.putExtra("DIRECTION_ITEM_ID_KEY", directionItemId);
        intent.putExtra("INTENT_DIRECTION_ITEM_ABBR_FROM_TO_KEY", fromToDescription);
        startAnimated(activity, intent);
    }

    public static Intent createIntent(Context context, String directionItemId, String fromToDescription) {
        Intent intent = new Intent("com.mitavik.mobile.lingvolive.store.dictionariesStore.SHOW_PACKAGE");
        intent.setPackage(context.getPackageName());
        intent.setData(new Uri.Builder().scheme("package").encodedAuthority(directionItemId).build());
        intent.putExtra("DIRECTION_ITEM_ID_KEY", directionItemId);
        intent.putExtra("INTENT_DIRECTION_ITEM_ABBR_FROM_TO_KEY", fromToDescription);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mDirectionItemId = savedInstanceState.getString("DIRECTION_ITEM_ID_KEY");
            // The description is read back under the SAVED_ key that onSaveInstanceState writes,
            // not under the INTENT_ key used for the extras.
            mFromToDescription = savedInstanceState.getString("SAVED_DIRECTION_ITEM_ABBR_FROM_TO_KEY");
        } else {
            handleIntent();
            setSingleFragment(DictionariesListFragment.newInstance(mDirectionItemId, mFromToDescription),
                    DictionariesListFragment.TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("DIRECTION_ITEM_ID_KEY", mDirectionItemId);
        outState.putString("SAVED_DIRECTION_ITEM_ABBR_FROM_TO_KEY", mFromToDescription);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that handleIntent reads the new intent rather than the one
        // that first started the activity.
        setIntent(intent);
        handleIntent();
    }

    /**
     * A field is overwritten only when its extra is present, so an intent missing an extra keeps
     * the earlier value.
     */
    private void handleIntent() {
        Intent i = getIntent();
        if (i != null) {
            if (i.hasExtra("DIRECTION_ITEM_ID_KEY")) {
                mDirectionItemId = i.getStringExtra("DIRECTION_ITEM_ID_KEY");
            }

            if (i.hasExtra("INTENT_DIRECTION_ITEM_ABBR_FROM_TO_KEY")) {
                mFromToDescription = i.getStringExtra("INTENT_DIRECTION_ITEM_ABBR_FROM_TO_KEY");
            }
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
        setToolbarTitleColor(ContextCompat.getColor(this, R.color.lingvo_live_text_color));
        setToolbarTitle(R.string.dictionaries);
    }
}
