/*
 * Base screen for activities that share a bottom tab bar. After the layout is set up, it hides the
 * tab titles, centers the tab icons, turns the shadow into a plain gray strip margin_1dp tall,
 * selects the tab that Navigator holds and swaps the settings tab icon for a profile avatar. The
 * tab listener is attached only between onResume and onPause. A tap on another tab first calls the
 * onTabSelected hook and then asks navigator to switch tabs. The plus tab instead opens the post
 * screen and restores the highlight. Navigator's static current tab is the shared state, and it is
 * written to preferences on every resume.
 */
package com.mitavik.mobile.lingvolive.navigationbar.ui.view;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.smartlock.SmartLockActivity;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.view.PlusPostActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Tab;
import com.mitavik.mobile.lingvolive.profile.avatar.ProfileAvatarView;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabSelectListener;

/**
 * Subclasses supply the screen content and may override onTabSelected to react before navigation
 * happens.
 */
public abstract class BottomNavigationActivity extends SmartLockActivity {

    private static final String TAG = BottomNavigationActivity.class.getSimpleName();

    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;
    @BindView(R.id.bottom_bar_shadow)
    ImageView bottomBarShadow;

    @BindColor(R.color.color_light_gray_background)
    int backgroundColor;
    @BindDimen(R.dimen.margin_1dp)
    int margin1;
    @BindDimen(R.dimen.margin_4dp)
    int margin4;
    @BindDimen(R.dimen.margin_8dp)
    int margin8;

    /**
     * Created at most once, by setupProfileIcon. It stays null if the settings tab has no
     * ImageView child, which is why the lifecycle methods check it before use.
     */
    private ProfileAvatarView mAvatarTabView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bottom_navigation;
    }

    /**
     * The current tab is selected before the avatar exists, so the avatar's selected state is set
     * later, in onResume.
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        setupShadow();
        setupBottomNavigation();
        setSelectCurrentTab();
        setupProfileIcon();
    }

    private void setupBottomNavigation() {
        // Hides each tab's title and centers its icon, with margin8 above and below. For the plus
        // tab, this padding is overwritten by setupPlusIcon on each resume.
        for (int i = 0; i < bottomBar.getTabCount(); i++) {
            final BottomBarTab tab = bottomBar.getTabAtPosition(i);
            tab.setGravity(Gravity.CENTER);
            UIUtils.hideTextView((TextView) tab.findViewById(R.id.bb_bottom_bar_title));
            final AppCompatImageView icon = (AppCompatImageView) tab.findViewById(R.id.bb_bottom_bar_icon);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            );
            icon.setLayoutParams(iconLayoutParams);
            icon.setPadding(0, margin8, 0, margin8);
        }
    }

    /**
     * Drops the shadow image and keeps only a flat strip of backgroundColor, margin1 tall.
     */
    private void setupShadow() {
        bottomBarShadow.setBackgroundColor(backgroundColor);
        bottomBarShadow.setImageDrawable(null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                margin1
        );
        bottomBarShadow.setLayoutParams(layoutParams);
    }

    /**
     * Reads the tab from Navigator's static state, not from the bar, so it reflects the last tab
     * navigator chose.
     */
    public int getSelectCurrentTab() {
        return Navigator.getTab().getTabId();
    }

    protected void setSelectCurrentTab() {
        bottomBar.selectTabWithId(getSelectCurrentTab());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "Navigator CREATE " + getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "Navigator RESUME " + getClass().getSimpleName());
        Logger.d(TAG, "navigator FEED_ACTIBITY save tab = " + Navigator.getTab().getTabName());
        // Saves the current tab on every resume.
        PreferencesUtils.setLastOpenTab(this, Navigator.getTab());
        setSelectCurrentTab();
        setupPlusIcon();
        // The listener is attached after the tab is selected from code. Any callback from that
        // selection would also stop at the early return in the listener, because its id equals the
        // current tab.
        bottomBar.setOnTabSelectListener(mOnTabSelectListener);

        if (mAvatarTabView != null) {
            mAvatarTabView.attach();
            // The avatar shows as selected only when settings is the current tab.
            mAvatarTabView.setSelected(getSelectCurrentTab() == R.id.action_settings);
        }
    }

    @Override
    protected void onPause() {
        Logger.d(TAG, "Navigator PAUSE " + getClass().getSimpleName());
        // Removing the listener keeps a paused screen from reacting to tab changes.
        bottomBar.setOnTabSelectListener(null);

        if (mAvatarTabView != null) {
            mAvatarTabView.detach();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "Navigator DESTROY " + getClass().getSimpleName());
        super.onDestroy();
    }

    /**
     * Runs on each resume and pads every ImageView child of the plus tab equally on all four
     * sides.
     */
    private void setupPlusIcon() {
        final BottomBarTab bottomTab = bottomBar.getTabWithId(R.id.action_creation_post);
        final int count = bottomTab.getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = bottomTab.getChildAt(i);
            if (child instanceof ImageView) {
                // 8dp padding based on the horizontal screen density
                final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                final float dpi = 160;
                // For example, xdpi 480 gives round(480 / 160 * 8) = 24 pixels; xdpi 320 gives 16.
                final int padding = Math.round(displayMetrics.xdpi / dpi * 8);
                child.setPadding(padding, padding, padding, padding);
            }
        }
    }

    private void setupProfileIcon() {
        final BottomBarTab bottomTab = bottomBar.getTabWithId(R.id.action_settings);
        final int count = bottomTab.getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = bottomTab.getChildAt(i);
            // The null check means only the first ImageView is replaced, and a second call to this
            // method adds nothing.
            if (child instanceof ImageView && mAvatarTabView == null) {
                mAvatarTabView = new ProfileAvatarView(this);
                child.setVisibility(View.GONE);
                // The avatar goes in at index 0 and reuses the hidden icon's layout params, so it
                // takes the icon's place and size.
                bottomTab.addView(mAvatarTabView.get(), 0, child.getLayoutParams());
            }
        }
    }

    public void setVisibleNavBar(boolean visible) {
        UIUtils.setVisibility(bottomBar, visible);
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarWithoutButton();
    }

    private OnTabSelectListener mOnTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelected(@IdRes int tabId) {

            // Selecting the current tab again, whether by tap or from code, does nothing.
            if (tabId == getSelectCurrentTab()) {
                return;
            }

            // The subclass hook runs before any navigation or screen launch.
            BottomNavigationActivity.this.onTabSelected(tabId);

            final String currentActivityClassName = Navigator.getActivityName(BottomNavigationActivity.this);

            switch (tabId) {
                case R.id.action_feed:
                    Logger.d(TAG, "Navigator setupOnTabSelect: tabId = action_feed " + currentActivityClassName);
                    navigator.choosesTab(BottomNavigationActivity.this, Tab.FEED);
                    break;

                case R.id.action_tutor:
                    Logger.d(TAG, "Navigator setupOnTabSelect: tabId = action_tutor " + currentActivityClassName);
                    navigator.choosesTab(BottomNavigationActivity.this, Tab.TUTOR);
                    break;

                case R.id.action_creation_post:
                    Logger.d(TAG, "Navigator setupOnTabSelect: tabId = action_creation_post " + currentActivityClassName);
                    // The plus tab does not change Navigator's tab. The posted call reselects that
                    // tab after this callback returns, so the highlight goes back, and the
                    // reselection ends at the early return above.
                    bottomBar.post(BottomNavigationActivity.this::setSelectCurrentTab);
                    PlusPostActivity.start(BottomNavigationActivity.this);
                    break;

                case R.id.action_search:
                    Logger.d(TAG, "Navigator setupOnTabSelect: tabId = action_search " + currentActivityClassName);
                    navigator.choosesTab(BottomNavigationActivity.this, Tab.SEARCH);
                    break;

                case R.id.action_settings:
                    Logger.d(TAG, "Navigator setupOnTabSelect: tabId = action_settings " + currentActivityClassName);
                    // A badge on the avatar makes navigator show the notification before switching
                    // to settings.
                    if (mAvatarTabView.hasBadge()) {
                        navigator.showNotification();
                    }
                    navigator.choosesTab(BottomNavigationActivity.this, Tab.SETTINGS);
                    break;
            }
        }
    };

    /**
     * Empty by default.
     */
    protected void onTabSelected(@IdRes int tabId) {
    }

}
