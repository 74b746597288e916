/*
 * Renders the settings screen from a SettingsViewModel and turns taps into navigation. The
 * presenter calls setData and showContent. These switch between the logged-in profile block and
 * the login/signup block, toggle the banners, share panel and notification badge, and rotate the
 * share arrow. Most rows pass a fixed item number to Navigator.menuItemSelected. The share row
 * goes back to the presenter, and logout goes through AuthData. Dagger fills AuthData and the
 * image loader in onCreate, and non-store builds show a debug text block.
 */
package com.mitavik.mobile.lingvolive.settings.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.OnNavigationDrawerItemSelected;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.smartlock.SmartLockActivity;
import com.mitavik.mobile.lingvolive.debug.ui.DebugActivity;
import com.mitavik.mobile.lingvolive.menu.Navigator;
import com.mitavik.mobile.lingvolive.mvp.base.ui.AbsButterLceFragment;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.view.NotificationActivity;
import com.mitavik.mobile.lingvolive.rate.RateActivity;
import com.mitavik.mobile.lingvolive.settings.di.DaggerSettingsComponent;
import com.mitavik.mobile.lingvolive.settings.di.SettingsComponent;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.SettingsViewModel;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

import java.util.Locale;

import javax.inject.Inject;

public class SettingsFragment extends AbsButterLceFragment<SettingsComponent, SettingsViewModel, Object, SettingsView>
        implements OnNavigationDrawerItemSelected, SettingsView {
    public static final String TAG = SettingsFragment.class.getSimpleName();

    @BindView(R.id.debug_info_text)
    TextView mDebugInfoText;
    @BindView(R.id.avatar_view)
    AvatarView mAvatarView;
    @BindView(R.id.user_name_text)
    TextView mUserNameText;
    @BindView(R.id.profile_anon)
    View mAuthLayout;
    @BindView(R.id.profile_person)
    View mProfileLayout;
    @BindView(R.id.share)
    View mShareLayout;
    @BindView(R.id.item_exit)
    View mExitButton;
    @BindView(R.id.notification_count)
    TextView mNotificationBadge;
    @BindView(R.id.scroll)
    ScrollView mScrollView;
    @BindView(R.id.arrow)
    ImageView mArrow;
    @BindView(R.id.background)
    View mBackground;
    @BindView(R.id.banners)
    View mBannersView;

    @BindColor(R.color.light_blue_grey_50)
    int mColorBannerBackground;

    @Inject
    AuthData mAuthData;
    @Inject
    IImageLoader mImageLoader;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    // Long click opens the debug screen in non-store builds
    public static void editHost(Activity activity, View host) {
        // A null host is ignored. Both branches return false, so the long click is never reported
        // as consumed.
        if (host == null)
            return;

        host.setOnLongClickListener(view -> {
            if (activity != null && !Flavors.isStore()) {
                DebugActivity.start(activity);
                return false;
            }
            return false;
        });
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Settings");
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mAuthData and mImageLoader; both stay null until this runs, and onExitClick and
        // showPerson use them.
        getComponent().inject(this);
    }

    @Override
    protected SettingsComponent createComponent() {
        // The component is built from the application graph and is also where onShareClick gets
        // the presenter.
        return DaggerSettingsComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .build();
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupDebugInfo();
        // Applies the color read from resources by the binding to the background view.
        mBackground.setBackgroundColor(mColorBannerBackground);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Logged in: banners show only without offline access. Logged out: banners always show.
        if (data.isLoggedIn()) {
            showPerson();
            UIUtils.setVisibility(mBannersView, !PremuimBanner.getInstance().hasOfflineAccess());
        } else {
            showSignUp();
            UIUtils.setVisibility(mBannersView, true);
        }
        UIUtils.setVisibility(mShareLayout, data.isShare());
        // Zero or negative counts hide the badge, but its text is still set, e.g. 0 becomes "0" on
        // the hidden view.
        UIUtils.setVisibility(mNotificationBadge, data.getNotifications() > 0);
        mNotificationBadge.setText(String.valueOf(data.getNotifications()));
        showArrow();
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onNavigationDrawerItemSelected(int itemId) {
        Navigator.menuItemSelected(activity, itemId);
    }

    @Override
    public void loadData() {
    }

    @OnClick(R.id.item_notifications)
    public void onNotificationsClick() {
        NotificationActivity.start(activity);
    }

    @OnClick(R.id.item_premium)
    public void onPremiumClick() {
        // Each row passes a fixed item number to Navigator.menuItemSelected, the same method the
        // navigation drawer callback uses, and Navigator picks the destination.
        Navigator.menuItemSelected(activity, 2);
    }

    @OnClick(R.id.item_faq)
    public void onFaqClick() {
        Navigator.menuItemSelected(activity, 3);
    }

    @OnClick(R.id.item_help)
    public void onFacebookClick() {
        Navigator.menuItemSelected(activity, 4);
    }

    @OnClick(R.id.item_about)
    public void onAboutClick() {
        Navigator.menuItemSelected(activity, 5);
    }

    @OnClick(R.id.button_fb)
    public void onShareClickFb() {
        Navigator.menuItemSelected(activity, 12);
    }

    @OnClick(R.id.button_mail)
    public void onShareClickMail() {
        Navigator.menuItemSelected(activity, 10);
    }

    @OnClick(R.id.button_sms)
    public void onShareClickSms() {
        Navigator.menuItemSelected(activity, 11);
    }

    @OnClick(R.id.button_twitter)
    public void onShareClickTwitter() {
        Navigator.menuItemSelected(activity, 13);
    }

    @OnClick(R.id.share_with_friends)
    public void onShareClick() {
        // The presenter flips the share flag and calls setData and showContent back on this
        // fragment.
        getComponent().getPresenter().share();
    }

    @OnClick(R.id.item_connect)
    public void onConnectClick() {
        Navigator.menuItemSelected(activity, 15);
    }

    @OnClick(R.id.item_exit)
    public void onExitClick() {
        // Logs out with LogoutType.All. No redraw happens here; the presenter listens to AuthData
        // for changes. Auto sign-in is disabled only when the host is a SmartLockActivity.
        mAuthData.logOut(AuthData.LogoutType.All);
        if (activity != null && activity instanceof SmartLockActivity) {
            ((SmartLockActivity) activity).disableAutoSignIn();
        }

        // Returns the scroll position to the top after logout.
        mScrollView.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.item_login)
    public void onLoginClick() {
        Navigator.login(activity, 18);
    }

    @OnClick(R.id.item_signup)
    public void onSignupClick() {
        Navigator.signUp(activity, null);
    }

    @OnClick(R.id.profile_person)
    public void onProfileClick() {
        Navigator.menuItemSelected(activity, 0);
    }

    private void showPerson() {
        UIUtils.setVisibility(mProfileLayout, true);
        UIUtils.setVisibility(mAuthLayout, false);
        UIUtils.setVisibility(mExitButton, true);
        mUserNameText.setText(data.getFullName());
        // A missing image id becomes -1 before the avatar load, which also gets the profile id and
        // name.
        long imageId = data.getImageId() == null ? -1 : data.getImageId();
        mAvatarView.load(mImageLoader, imageId, data.getProfileId(), data.getFullName());
    }

    private void showSignUp() {
        UIUtils.setVisibility(mProfileLayout, false);
        UIUtils.setVisibility(mAuthLayout, true);
        UIUtils.setVisibility(mExitButton, false);
    }

    public void setupDebugInfo() {
        // Store builds hide the block entirely.
        if (Flavors.isStore()) {
            mDebugInfoText.setVisibility(View.GONE);
        } else {
            boolean dev = false;
            String host = HttpEngine.getHost();
            if (!TextUtils.isEmpty(host)) {
                String lower = host.trim().toLowerCase(Locale.getDefault());
                dev = lower.startsWith("http://dev.");
            }
            String debugInfo = (dev ? "DEV" : "PROD") + "\n" +
                    "build: " + "4504" + "\n" +
                    "flavor: " + "googleplay" + "\n" +
                    "type: " + "release" + "\n" +
                    "package: " + getActivity().getApplicationContext().getPackageName() + "\n" +
                    "host: " + host + "\n" +
                    "tutor: " + HttpEngine.getTutorHost() + "\n" +
                    "store: " + HttpEngine.getStoreHost() + "\n" +
                    "mt: " + HttpEngine.getMtHost() + "\n" +
                    "dict: " + "https" + "://" + PreferencesUtils.getDictionariesHost(activity);
            mDebugInfoText.setText(debugInfo);

            // The same text also opens RateActivity on a normal click through debugClick.
            editHost(getActivity(), mDebugInfoText);
        }
    }

    private void showArrow() {
        // The arrow turns to 180 degrees when the share panel is shown and back to 0 when hidden,
        // animating from its current rotation.
        mArrow.animate().rotation(data.isShare() ? 180 : 0).start();
    }

    @OnClick(R.id.debug_info_text) public void debugClick() {
        RateActivity.start(activity);
    }
}
