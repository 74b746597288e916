/*
 * Runs the side navigation drawer: it shows either a login and sign-up panel or the signed-in
 * user's name and avatar above a list of menu items, and passes each item choice on to the host
 * activity. The host must implement NavigationDrawerCallbacks. Attaching registers the fragment as
 * a listener on the AuthData and Profile singletons, and detaching removes it. Auth and profile
 * changes copy the name, user id and image id into fields, which are also saved across recreation,
 * and then redraw the top panel on the UI thread. Click listeners are bound in onResume and
 * cleared in onStop, together with pending HttpEngine work tagged with this fragment's identifier.
 */
package com.mitavik.mobile.lingvolive;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.smartlock.SmartLockActivity;
import com.mitavik.mobile.lingvolive.debug.ui.DebugActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.menu.AuthCallbacksAdapter;
import com.mitavik.mobile.lingvolive.menu.Navigator;
import com.mitavik.mobile.lingvolive.model.menu.Menu;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.mitavik.mobile.lingvolive.utils.SetProfileInfoCallback;
import com.mitavik.mobile.lingvolive.utils.ThreadPool;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

import java.util.Locale;
import java.util.UUID;

/**
 * Implements both listener interfaces, so the singletons call onTokenChanged and onChanged on this
 * fragment directly, and the host drawer calls onNavigationDrawerItemSelected.
 */
public class NavigationDrawerFragment extends Fragment implements OnNavigationDrawerItemSelected,
        AuthData.AuthDataPropertyChangedListener, Profile.OnProfilePropertyChanged {

    private static final String TAG = "NavigationDrawerFragment";
    /**
     * Tag passed to HttpEngine for requests started here and later given to removeRunnables. It is
     * restored from saved state, so the tag stays the same after recreation; otherwise it is built
     * as simple class name, colon and random UUID, e.g. "NavigationDrawerFragment:" followed by
     * the UUID.
     */
    protected String mIdentifier;

    // Имя
    private String mFullName;

    // Идентификатор пользователя
    private String mUserId;

    // Идентификатор аватарки пользователя
    private int mImageId;

    /**
     * Built by showMenu during onViewCreated; onResume binds item clicks to it and highlights the
     * host's current item.
     */
    private Menu mMenu;

    private AuthCallbacksAdapter mAuthCallbacks;

    /**
     * The host activity, cast in onAttachToContext and set to null in onDetach; the button
     * listeners check it for null before acting.
     */
    private NavigationDrawerCallbacks mCallbacks;

    /**
     * Adds a long-press listener that opens the debug screen only when an activity is given and
     * the build is not the store flavor; the listener returns false in both branches, so the long
     * press is never reported as consumed.
     */
    public static void editHost(final Activity activity, View view) {
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(
                v -> {
                    if (activity != null && !Flavors.isStore()) {
                        DebugActivity.start(activity);
                        return false;
                    }
                    return false;
                }
        );
    }

    /**
     * Корневой контейнер навигационного меню
     */
    private ViewGroup mNavigationContainer;

    // Ключ настройки, в которой хранится признак осведомленности пользователя о навигационном меню
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Признак того, что пользователь осведомлен о существовании навигационного меню.
     */
    private boolean mUserLearnedDrawer;
    private boolean mFromSavedInstanceState;

    /**
     * Компонент, который реализует логику работы навигационного ящика.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Both must be non-null for closeDrawer to do anything.
     */
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    // Кнопка "Войти"
    private Button mLoginButton;
    // Кнопка "Зарегистрироваться"
    private Button mSignupButton;
    // Кнопка выхода из учетной записи на сайте
    private Button mLogoutButton;
    /**
     * Exactly one of these two panels is visible at a time, as set by showPersonalDataOrLogin.
     */
    private ViewGroup mRootLogin;
    private ViewGroup mRootPersonalData;
    private TextView mTvUserName;
    private AvatarView mPhoto;
    /**
     * Set on attach and cleared on detach; the auth and profile callbacks return early while it is
     * null.
     */
    private Activity mActivity;

    /**
     * Reads the learned-drawer flag, then either restores the cached profile fields and identifier
     * or creates a new identifier. If the user is logged in, it either requests the own profile,
     * whose result goes to SetProfileInfoCallback, or copies the already loaded Profile data at
     * once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d(TAG, "onCreate()");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

        if (savedInstanceState != null) {
            mFullName = savedInstanceState.getString("com.mitavik.mobile.lingvolive.full_name_key");
            mUserId = savedInstanceState.getString("com.mitavik.mobile.lingvolive.user_id_key");
            mImageId = savedInstanceState.getInt("com.mitavik.mobile.lingvolive.image_id_key");
            mFromSavedInstanceState = true;
            mIdentifier = savedInstanceState.getString("com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment.IDENTIFIER_KEY");

        } else {
            mIdentifier = String.format("%s:%s", this.getClass().getSimpleName(), UUID.randomUUID().toString());
            // -1 marks "no picture", the same value updateFragmentState stores when the profile
            // has no full user picture.
            mImageId = -1;
        }

        if (AuthData.getInstance().isLogIn()) {
            if (!Profile.getInstance().isInitialized()) {
                HttpEngine.ownProfile(mIdentifier, new SetProfileInfoCallback(), AuthData.getInstance().getToken());
            } else {
                updateFragmentState();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed so that action bar items reach onOptionsItemSelected, which hands them to the
        // drawer toggle.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mNavigationContainer = (ViewGroup) inflater.inflate(
                R.layout.fragment_navigation_drawer_profile, container, false);
        Logger.d(TAG, "onCreateView()");
        return mNavigationContainer;
    }

    /**
     * Order matters: setupNavigationDrawer finds the panels that the next two calls use, and
     * updateTopContainer draws only when the personal panel is visible, so visibility has to be
     * set first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupNavigationDrawer(view);
        setupDebugInfo(view);
        showPersonalDataOrLogin(AuthData.getInstance().isLogIn());
        updateTopContainer();
    }

    public void setupDebugInfo(final View view) {

        final TextView debugInfoView = (TextView) view.findViewById(R.id.debugInfoView);
        if (Flavors.isStore()) {
            debugInfoView.setVisibility(View.GONE);
        } else {
            String host = HttpEngine.getHost();
            boolean isDev = !TextUtils.isEmpty(host) && host.trim().toLowerCase(Locale.getDefault()).startsWith("http://dev.");
            String info =
                    (isDev ? "DEV" : "PROD") + "\n" +
                    "build: " + "4504" + "\n" +
                    "flavor: " + "googleplay" + "\n" +
                    "type: " + "release" + "\n" +
                    "package: " + getActivity().getApplicationContext().getPackageName() + "\n" +
                    "host: " + host + "\n" +
                    "tutor: " + HttpEngine.getTutorHost() + "\n" +
                    "store: " + HttpEngine.getStoreHost() + "\n" +
                    "mt: " + HttpEngine.getMtHost() + "\n" +
                    "dict: "+ "https" + "://" + PreferencesUtils.getDictionariesHost(mActivity);

            debugInfoView.setText(info);
            editHost(getActivity(), debugInfoView);
        }
    }

    /**
     * Needs mMenu and the buttons from onViewCreated and an attached host, because
     * getNavDrawerItem supplies the item to highlight.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMenu.initItemClickCallbacks(this);
        initButtonsCallbacks();
        mMenu.select(mCallbacks.getNavDrawerItem());

    }

    /**
     * Mirrors onResume by unbinding the item and button listeners, and asks HttpEngine to drop
     * runnables registered under mIdentifier, such as the profile request started in onCreate.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger.d(mIdentifier, "onStop()");
        mMenu.releaseItemClickCallbacks();
        releaseButtonsCallbacks();
        HttpEngine.removeRunnables(mIdentifier);
        ThreadPool.getInstance().info("onStop");
    }

    private void initButtonsCallbacks() {

        final NavigationDrawerFragment fragment = this;

        mLogoutButton.setOnClickListener((v) -> {
            // After onDetach mCallbacks is null, so a late click is only logged and ignored.
            if (mCallbacks == null) {
                Logger.d(TAG, "Host-activity не обнаружена (Logout.click())");
                return;
            }
            fragment.onLogout();
        });

        mLoginButton.setOnClickListener((v) -> {
            if (mCallbacks == null) {
                Logger.d(TAG, "Host-activity не обнаружена (Logout.click())");
                return;
            }
            fragment.onLogin();
        });

        mSignupButton.setOnClickListener((v) -> {
            if (mCallbacks == null) {
                Logger.d(TAG, "Host-activity не обнаружена (Logout.click())");
                return;
            }
            fragment.onSignUp();
        });

        mRootPersonalData.setOnClickListener((v) -> {
            // Until Profile has an id the profile screen can't be opened, so the tap only shows a
            // "please wait" toast.
            if (TextUtils.isEmpty(Profile.getInstance().getId())) {
                ToastMessage.showToast(R.string.message_wait_settings);
                return;
            }
            // Пункт меню профиля
            fragment.selectMenuItem(0);
        });
    }

    /**
     * Always closes the drawer first. Tapping the current item again does nothing more, except for
     * item 0 (profile): with current item 3, tapping 3 only closes the drawer, while tapping 0 on
     * 0 notifies the host and Navigator again.
     */
    private void selectMenuItem(int item) {
        closeDrawer();
        // Повторный выбор текущего пункта игнорируется, кроме профиля
        if (mCallbacks.getNavDrawerItem() == item && item != 0) {
            return;
        }
        mCallbacks.onNavigationDrawerItemSelected(item);
        mCallbacks.onMenuItemSelected(item);
        Navigator.menuItemSelected(mActivity, item);
    }

    /**
     * Removes the listeners set in initButtonsCallbacks, so the views keep no lambdas that refer
     * to this fragment after onStop.
     */
    private void releaseButtonsCallbacks() {
        if (mLoginButton != null) {
            mLoginButton.setOnClickListener(null);
        }

        if (mSignupButton != null) {
            mSignupButton.setOnClickListener(null);
        }

        if (mLogoutButton != null) {
            mLogoutButton.setOnClickListener(null);
        }

        if (mRootPersonalData != null) {
            mRootPersonalData.setOnClickListener(null);
        }
    }

    /**
     * Находит панели авторизации и данных пользователя и создает меню.
     */
    private void setupNavigationDrawer(View view) {
        // Nothing is set up when onCreateView has produced no container.
        if (mNavigationContainer == null) {
            return;
        }
        // Панель авторизации
        mRootLogin = (ViewGroup) view.findViewById(R.id.rootLogin);
        mSignupButton = FontUtils.setFontButton(mRootLogin, R.id.button_signup);
        mLoginButton = FontUtils.setFontButton(mRootLogin, R.id.button_login);

        // Панель авторизованного пользователя
        mRootPersonalData = (ViewGroup) view.findViewById(R.id.rootPersonalData);
        mLogoutButton = FontUtils.setFontButton(mRootPersonalData, R.id.button_logout);
        mPhoto = (AvatarView) mRootPersonalData.findViewById(R.id.user_photo_top);
        mTvUserName = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, mRootPersonalData, R.id.user_name_top);

        showMenu();
    }

    private void showPersonalDataOrLogin(boolean isLogIn) {
        mRootLogin.setVisibility(isLogIn ? View.GONE : View.VISIBLE);
        mRootPersonalData.setVisibility(isLogIn ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a new Menu from the item container; if the container isn't found, it logs and keeps
     * the previous mMenu.
     */
    public void showMenu() {
        final ViewGroup navigationItemContainer = (ViewGroup) mNavigationContainer.findViewById(R.id.left_view_item_container);
        if (navigationItemContainer == null) {
            Logger.d(TAG, "Не удалось получить контейнер для элементов списка");
            return;
        }
        mMenu = Menu.from(navigationItemContainer);
    }

    /**
     * Profile change callback: while detached it is ignored; otherwise it copies the new profile
     * data and redraws the top panel.
     */
    @Override
    public void onChanged() {
        if (mActivity == null) {
            return;
        }
        updateFragmentState();
        updateTopContainer();
    }

    private void updateFragmentState() {
        // With no common data the cached name, image id and user id keep their old values.
        if (Profile.getInstance().getCommonData() == null) {
            Logger.d(TAG, "Profile Data is null");
            return;
        }
        mFullName = Profile.getInstance().getCommonData().getFullName();
        mImageId = Profile.getInstance().getCommonData().getUserPicFull() != null ?
                Profile.getInstance().getCommonData().getUserPicFull().getImageId() : -1;
        mUserId = Profile.getInstance().getId();
    }

    /**
     * Does nothing while views are missing, the fragment is detached or the personal panel is
     * hidden, so the logged-out state never draws user data.
     */
    private void updateTopContainer() {
        if (mRootPersonalData == null || mActivity == null || mTvUserName == null) {
            return;
        }
        if (mRootPersonalData.getVisibility() != View.VISIBLE) {
            return;
        }

        // An empty name leaves the previous text in the view.
        if (!TextUtils.isEmpty(mFullName)) {
            mActivity.runOnUiThread(() -> mTvUserName.setText(mFullName));
        } else {
            Logger.d(TAG, "Нет данных по ИО для :" + Profile.getInstance().getId());
        }

        if (mPhoto == null) {
            return;
        }
        // The avatar is loaded even when mImageId is -1, with the user id and name also passed to
        // AvatarView.
        mActivity.runOnUiThread(() -> {
            IImageLoader imageLoader = LingvoLiveApplication.app().getGraph().imageLoader();
            mPhoto.load(imageLoader, mImageId, mUserId, mFullName);
        });
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        selectMenuItem(position);
    }

    /**
     * true means the token was removed (logout); false means a login.
     */
    @Override
    public void onTokenChanged(boolean isLogout) {
        if (isLogout) {
            userLoggedOut();
        } else {
            userLoggedIn();
        }
    }

    public void removeAuthCallbacks() {
        if (mAuthCallbacks != null) {
            mAuthCallbacks.destroy();
        }
    }

    /**
     * Closes the drawer only when it is open; calling it on a closed drawer has no effect.
     */
    public void closeDrawer() {

        if (mDrawerLayout == null || mFragmentContainerView == null) {
            Logger.d(TAG, "Открытие бокового меню отклонено (drawerLayout | mFragmentContainerView is null )");
            return;
        }
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

    /**
     * From API 23 the platform calls this method, and its super call also reaches
     * onAttach(Activity); the version check there keeps onAttachToContext from running twice and
     * registering the listeners twice.
     */
    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext((Activity) context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Before API 23 only this overload is called, so it does the attach work itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /**
     * The listeners are added only after the host has passed the NavigationDrawerCallbacks cast;
     * on failure the cast exception is rethrown with a clearer message.
     */
    private void onAttachToContext(Activity a) {
        try {
            Activity activity = a;
            mCallbacks = (NavigationDrawerCallbacks) activity;
            mActivity = activity;
        } catch (ClassCastException cc) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
        AuthData.getInstance().addListener(this);
        Profile.getInstance().addListener(this);
    }

    /**
     * Undoes onAttachToContext, so the singletons stop calling back into a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
        mActivity = null;
        Profile.getInstance().removeListener(this);
        AuthData.getInstance().removeListener(this);
    }

    /**
     * The keys must match the ones read in onCreate; the identifier is saved so that requests keep
     * the same tag after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("com.mitavik.mobile.lingvolive.full_name_key", mFullName);
        outState.putInt("com.mitavik.mobile.lingvolive.image_id_key", mImageId);
        outState.putString("com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment.IDENTIFIER_KEY", mIdentifier);
        outState.putString("com.mitavik.mobile.lingvolive.user_id_key", mUserId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the items it handles, such as the drawer icon; all others go to the
        // default handling.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Каллбэк метод, срабатыввающий из-за выхода из учетной записи
     */
    public void userLoggedOut() {
        if (mActivity == null) {
            return;
        }

        mActivity.runOnUiThread(() -> {
            showPersonalDataOrLogin(false);
            updateTopContainer();
        });

    }

    /**
     * Каллбэк метод, срабатыввающий из-за входа в учетную запись
     */
    public void userLoggedIn() {
        if (mActivity == null) {
            return;
        }

        mActivity.runOnUiThread(() -> {
            updateFragmentState();
            showPersonalDataOrLogin(true);
            updateTopContainer();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onLogin() {
        mAuthCallbacks.onLogin();
    }

    public void onSignUp() {
        mAuthCallbacks.onSignUp();
    }

    /**
     * On a SmartLockActivity host, automatic sign-in is also turned off, so logging out is not
     * followed by an automatic login.
     */
    public void onLogout() {
        mAuthCallbacks.onLogout();
        if (mActivity != null && mActivity instanceof SmartLockActivity) {
            ((SmartLockActivity) mActivity).disableAutoSignIn();
        }
    }

    /**
     * Contract the host activity must meet: getNavDrawerItem returns the currently selected item,
     * which selectMenuItem compares against and onResume highlights.
     */
    public interface NavigationDrawerCallbacks extends OnNavigationDrawerItemSelected {
        void onMenuItemSelected(int menuItemId);

        int getNavDrawerItem();
    }
}
