/*
 * Hosts the add-to-group fragment inside an action mode that stays open, and returns the user's
 * outcome to the caller as an activity result. start() launches it for a result with the group id
 * in the intent. onCreate adds the fragment and opens the action mode, whose clicks are passed to
 * the fragment's own action-mode callback. When the presenter decides, runLearned, runNotLearned
 * or stay sets RESULT_OK with a RUN code and closes the screen.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter.TutorGroupCardAddCallback;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.AbsMultiSelectableTutorListFragment;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivityCallbacks;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public class TutorGroupCardAddActivity extends BaseActivity implements
        TutorGroupCardAddCallback, TutorActivityCallbacks {

    private static final String TAG = TutorGroupCardAddActivity.class.getSimpleName();
    /**
     * Set once a menu action has been handled, so that the action mode closing afterwards is not
     * taken as a cancel.
     */
    private boolean mIsNavigating = false;

    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, TutorGroupCardAddActivity.class);
        intent.putExtra("GroupId", groupId);
        // The caller receives the result under request code 23.
        startForResultAnimated(activity, intent, 23);
    }

    private ActionMode mActionMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // under TAG, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            setSingleFragment(TutorGroupCardAddFragment.newInstance(getIntent().getStringExtra("GroupId")), TAG);
        }
        // Opened on every creation. Its title shows the selection count through
        // updateNumberOfItemsSelected.
        mActionMode = startSupportActionMode(actionModeCallback);
    }

    @Override
    public void updateNumberOfItemsSelected(String numberOfItemsSelected) {
        // Null until the action mode has been started.
        if (mActionMode != null) mActionMode.setTitle(numberOfItemsSelected);
    }

    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater menuInflater = mode.getMenuInflater();
            menuInflater.inflate(R.menu.menu_tutor_group_cards_multiselect_edit, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Hides the run item from the shared multiselect menu on this screen.
            MenuItem item = menu.findItem(R.id.action_run_cards_group_adding);
            item.setVisible(false);
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Clicks go to the fragment's callback. A handled click sets mIsNavigating before
            // mode.finish(), so onDestroyActionMode leaves the activity open until the presenter
            // reports an outcome.
            boolean isHandled = getFragmentActionMode().onActionItemClicked(mode, item);
            if (isHandled) {
                mIsNavigating = true;
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Closing the action mode without choosing an action leaves the screen
            if (!mIsNavigating) finish();
        }
    };


    /**
     * Finds the fragment by the same TAG used in onCreate and casts it to reach its action-mode
     * callback.
     */
    private ActionMode.Callback getFragmentActionMode() {
        return ((AbsMultiSelectableTutorListFragment) getFragmentManager()
                .findFragmentByTag(TAG)
        ).getActionModeCallback();
    }

    @Override
    public void runLearned() {
        Intent data = new Intent();
        // RUN 0 is sent when every selected card is learned.
        data.putExtra("RUN", 0);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void runNotLearned() {
        Intent data = new Intent();
        // RUN 1 is sent when none of the selected cards is learned.
        data.putExtra("RUN", 1);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void stay() {
        Intent data = new Intent();
        // RUN 2 is sent when the selection mixes learned and not-learned cards.
        data.putExtra("RUN", 2);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * These list callbacks are left empty on this screen.
     */
    @Override
    public void startEdit() {
    }

    @Override
    public void updateTotalNumberOfItems() {
    }

    @Override
    public void toggleControls(boolean isEditMode, boolean isMenuEnabled, boolean itemsHasBeenSwiped) {
    }


}
