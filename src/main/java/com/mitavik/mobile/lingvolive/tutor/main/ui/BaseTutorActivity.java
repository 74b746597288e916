/*
 * Hosts the tutor's pager of list fragments and runs a contextual action mode for editing the list
 * on the current page. The edit menu item and the fragments' startEdit calls both start action
 * mode. The shared callback collapses the toolbar, inflates the page's own menu, disables swiping
 * and hides the FAB. It forwards item clicks and teardown to the current page's fragment callback,
 * and forwards creation too unless state is being restored. An isActionModeOn flag is saved in the
 * bundle so that action mode restarts after recreation, and a page listener refreshes the FAB and
 * edit item whenever the page changes.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.group.view.TutorViewPagerAdapter;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorListCallbacks;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.main.TutorViewPagerElementConfig;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivityCallbacks;
import com.mitavik.mobile.lingvolive.ui.activity.BaseTabsWithFloatingActionMenuActivity;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;

import javax.inject.Inject;

public abstract class BaseTutorActivity extends BaseTabsWithFloatingActionMenuActivity<TutorViewPagerAdapter>
        implements TutorActivityCallbacks {

  private static final String KEY_IS_ACTION_MODE_ON = "KEY_IS_ACTION_MODE_ON";

  /**
   * Non-null only while action mode runs; it is cleared in onDestroyActionMode and blocks a second
   * start from the edit icon.
   */
  private ActionMode actionMode;
  /**
   * Set when action mode is created and cleared when it is destroyed; it is written to the bundle
   * so recreation can restore action mode.
   */
  private boolean isActionModeOn;
  /**
   * Set just before action mode is restarted after recreation, so that onCreateActionMode skips
   * the fragment's onCreateActionMode exactly once.
   */
  private boolean isRestoringStateWithActionModeOn;
  /**
   * Kept from the latest options menu; it stays null until the menu is first created, which
   * toggleEditMenuItem checks for.
   */
  private MenuItem editMenuItem;

  @Inject
  protected TutorLangDirections tutorLangDirections;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      // Only the flag is read here; the action mode itself is restarted in onRestoreInstanceState,
      // which runs after onCreate.
      isActionModeOn = savedInstanceState.getBoolean(KEY_IS_ACTION_MODE_ON, false);
    }
    LingvoLiveApplication.app().getGraph().inject(this);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    if (isActionModeOn) {
      isRestoringStateWithActionModeOn = true;
      startActionMode();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.tutor, menu);
    editMenuItem = menu.findItem(R.id.menu_item_edit);

    // If the adapter has no fragment at this position yet, the result is null and the edit item
    // keeps its inflated visibility.
    TutorListCallbacks tutorListCallbacks = getCurrentFragmentByPosition(getCurrentPagerPosition());
    if (tutorListCallbacks != null) {
      toggleEditMenuItem(tutorListCallbacks.isDataShown(), tutorListCallbacks.isInEditMode());
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_item_edit) {
      // Unlike onCreateOptionsMenu, this has no null check, so the current page's fragment must
      // exist when the edit item is tapped.
      if (getCurrentFragmentByPosition(getCurrentPagerPosition()).isDataShown()) {
        onEditToolbarIconClick();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  private boolean onEditToolbarIconClick() {
    // Ignores the click while action mode is already running.
    if (actionMode != null) {
      return false;
    }
    startActionMode();
    return true;
  }

  private void startActionMode() {
    // startSupportActionMode calls actionModeCallback.onCreateActionMode, which is where
    // isActionModeOn becomes true.
    actionMode = startSupportActionMode(actionModeCallback);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The listener is attached only between onResume and onPause, so page changes while paused do
    // not toggle the controls.
    getPager().addOnPageChangeListener(pageChangeListener);
  }

  @Override
  protected void onPause() {
    super.onPause();
    getPager().removeOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(KEY_IS_ACTION_MODE_ON, isActionModeOn);
  }

  /**
   * Delegates to the page's fragment; the cast in getCurrentFragmentByPosition requires every page
   * fragment to implement TutorListCallbacks.
   */
  protected ActionMode.Callback geFragmentActionModeByPosition(int position) {
    return getCurrentFragmentByPosition(position).getActionModeCallback();
  }

  protected TutorListCallbacks getCurrentFragmentByPosition(int position) {
    return (TutorListCallbacks) getAdapter()
            .getFragmentByPosition(position);
  }

  private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
    @Override
    public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
      AnimUtils.collapse(getToolbar());

      MenuInflater menuInflater = mode.getMenuInflater();
      int currentPosition = getCurrentPagerPosition();

      inflateMenu(menuInflater, menu, currentPosition);

      // After recreation the fragment is not told about creation again, and resetting the flag
      // lets later starts forward normally.
      if (!isRestoringStateWithActionModeOn) {
        geFragmentActionModeByPosition(currentPosition).onCreateActionMode(mode, menu);
      } else {
        isRestoringStateWithActionModeOn = false;
      }

      setSwipeEnabled(false);
      hideFab();

      isActionModeOn = true;
      return true;
    }



    // Each pager page supplies its own contextual menu resource through its element config.
    private void inflateMenu(MenuInflater menuInflater, Menu menu, int currentPosition) {
      TutorViewPagerAdapter adapter = getAdapter();
      TutorViewPagerElementConfig elementConfig =
              adapter.getElementConfigByPosition(currentPosition);
      int menuResId = elementConfig.getMenuResId();
      menuInflater.inflate(menuResId, menu);
    }

    @Override
    public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
      // Returning false tells the framework that the menu was not changed.
      return false;
    }

    @Override
    public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem item) {
      // When the fragment reports that it handled the item, finishing the mode triggers
      // onDestroyActionMode below.
      if (geFragmentActionModeByPosition(getCurrentPagerPosition()).onActionItemClicked(mode, item)) {
        mode.finish();
        return true;
      }
      return false;
    }

    @Override
    public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
      AnimUtils.expand(getToolbar());

      int currentPosition = getCurrentPagerPosition();
      geFragmentActionModeByPosition(currentPosition).onDestroyActionMode(mode);

      setSwipeEnabled(true);

      // The FAB comes back only on the first page; for example, leaving edit mode on page 1 keeps
      // it hidden.
      if (getCurrentPagerPosition() == 0) {
        showFab();
      } else {
        hideFab();
      }

      isActionModeOn = false;
      // Clearing the reference lets the edit icon start action mode again.
      actionMode = null;
    }
  };

  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      // The FAB and edit item stay hidden unless the selected page shows data and is not editing;
      // the FAB also needs cards to learn.
      TutorListCallbacks tutorListCallbacks = getCurrentFragmentByPosition(position);
      toggleControls(
              tutorListCallbacks.isDataShown(),
              tutorListCallbacks.isInEditMode(),
              tutorListCallbacks.hasCardsToLearn());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  };

  protected void setCurrentFragmentLearned() {
    // Animated switch to the second page; the method below switches to the first.
    getPager().setCurrentItem(1, true);
  }

  protected void setCurrentFragmentNotLearned() {
    getPager().setCurrentItem(0, true);
  }

  @Override
  public void updateTotalNumberOfItems() {}

  @Override
  public void updateNumberOfItemsSelected(String itemsCount) {
    // The title shows the selection count, so this may only be called between startActionMode and
    // onDestroyActionMode.
    if (actionMode == null) {
      throw new NullPointerException("Cannot update CAB when actionMode is not started, thus NULL");
    }
    actionMode.setTitle(itemsCount);
  }

  @Override
  public void toggleControls(boolean isDataShown, boolean isInEditMode, boolean hasCardsToLearn) {
    toggleFab(isDataShown, isInEditMode, hasCardsToLearn);
    toggleEditMenuItem(isDataShown, isInEditMode);
  }


  @Override
  public void startEdit() {
    startActionMode();
  }

  private void toggleFab(boolean isDataShown, boolean isInEditMode, boolean hasCardsToLearn) {
    // For example, with data shown, not editing and no cards to learn, the FAB stays hidden while
    // the edit item stays visible.
    if (isDataShown && !isInEditMode && hasCardsToLearn) {
      showFab();
    } else {
      hideFab();
    }
  }

  private void toggleEditMenuItem(boolean isDataShown, boolean isInEditMode) {
    if (editMenuItem != null) {
      editMenuItem.setVisible(isDataShown && !isInEditMode);
    }
  }
}
