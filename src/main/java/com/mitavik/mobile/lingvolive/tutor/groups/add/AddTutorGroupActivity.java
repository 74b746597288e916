/*
 * Hosts the add-group fragment in a screen opened for a result, tinted with the color from the
 * passed data. Activity and fragment talk through two callback interfaces: the fragment turns the
 * toolbar add item on or off through setAddMenuItemEnabled, and that item runs the fragment's
 * dispatchAddGroup. The fragment reference is looked up by tag in onResume, so the menu code
 * treats it as possibly absent before then.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public class AddTutorGroupActivity extends BaseActivity implements AddTutorGroupCallbacks {

    private MenuItem mAddGroupMenuItem;

    private CreateGroupForSelectedCardsData mData;


    private AddTutorGroupFragmentCallbacks mFragmentCallbacks;

    public static void startForResult(@NonNull Activity callerActivity, int requestCode, @NonNull CreateGroupForSelectedCardsData data) {
        Intent intent = new Intent(callerActivity, AddTutorGroupActivity.class);

        // The data travels under the fragment's key so onCreate here can read it back; onCreate
        // expects this extra to be present.
        intent.putExtra(AddTutorGroupFragment.KEY_DATA, data);

        startForResultAnimated(callerActivity, intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        mData = extras.getParcelable(AddTutorGroupFragment.KEY_DATA);

        getWindow().getDecorView().setBackgroundColor(mData.getColorInt());
        setToolbarColor(mData.getColorInt());

        // The fragment is added only on first creation; after a restore the existing fragment is
        // kept.
        if (savedInstanceState == null) {
            setSingleFragment(AddTutorGroupFragment.newInstance(mData), AddTutorGroupFragment.TAG);
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        setToolbarCloseButton();
        setToolbarTitle(R.string.tutor_add_group_fragment_add_group_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.add_tutor_group_menu, menu);
        mAddGroupMenuItem = menu.findItem(R.id.add_tutor_group_menu_add);
        // The item starts disabled until the fragment is found and reports valid input; later text
        // changes re-enable it through setAddMenuItemEnabled.
        if (mFragmentCallbacks == null || !mFragmentCallbacks.isValidInput()) {
            mAddGroupMenuItem.setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();

        if (menuItemId == R.id.add_tutor_group_menu_add) {
            mFragmentCallbacks.dispatchAddGroup();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setAddMenuItemEnabled(boolean enabled) {
        // The fragment may report input state before the menu exists; such calls are dropped, and
        // onCreateOptionsMenu reads validity itself.
        if (mAddGroupMenuItem != null) {
            mAddGroupMenuItem.setEnabled(enabled);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragmentCallbacks = (AddTutorGroupFragmentCallbacks) getFragmentByTag(AddTutorGroupFragment.TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_tutor_group;
    }
}
