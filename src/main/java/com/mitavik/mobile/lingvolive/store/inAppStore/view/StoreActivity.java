/*
 * Hosts the store screen: on a first launch it adds one full-store fragment, and later it
 * recolours its toolbar, title, icon, container and (from Lollipop) status bar when the
 * offline-access callbacks report whether offline access is available. Both start helpers put a
 * true no-history flag into the intent. onCreate reads that flag from the intent on a first launch
 * and from the saved state after recreation, and onSaveInstanceState writes it back so it
 * survives. The annotated view and colour fields are filled by StoreActivity_ViewBinding, and the
 * offline-access callbacks rely on them being set.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.R;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class StoreActivity extends BaseActivity implements OnStatusOfflineAccess {

    @BindView(R.id.container)
    View container;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.store_toolbar_icon)
    ImageView icon;

    @BindView(R.id.store_toolbar_title)
    TextView title;

    @BindColor(R.color.toolbar_title_text)
    int colorWhite;

    @BindColor(R.color.store_black_87)
    int colorBlack87;

    /**
     * Whether the screen was opened with the no-history flag; it stays false when neither the
     * intent nor the saved state carries the key.
     */
    private boolean mNoHistory = false;

    /**
     * Passes the given int unchanged to startForResultAnimated; the intent is built the same way
     * as in the overload below.
     */
    public static void start(Activity activity, int resultCode) {
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("KEY_NO_HISTORY", true);
        startForResultAnimated(activity, intent, resultCode);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("KEY_NO_HISTORY", true);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before Lollipop the window background drawable is cleared; from Lollipop on it is kept.
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }

        // A null bundle means a first launch, so the flag comes from the intent and the fragment
        // is added once. On recreation the fragment manager restores the existing fragment, so it
        // is not added again, and the flag comes from the saved state.
        if (savedInstanceState == null) {
            mNoHistory = getIntent().getBooleanExtra("KEY_NO_HISTORY", false);

            setSingleFragment(FullStoreFragmentImpl.newInstance(), FullStoreFragment.TAG);
        } else {
            mNoHistory = savedInstanceState.getBoolean("KEY_NO_HISTORY", false);
        }

        // Runs after both branches, so the toolbar shadow is hidden on first launch and on
        // recreation alike.
        findViewById(R.id.toolbar_shadow).setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_NO_HISTORY", mNoHistory);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
        setToolbarTitle(R.string.store_toolbar_title);
    }

    @Override
    protected void setTypeface() {
        FontUtils.setFont(FontUtils.FontType.MEDIUM, findViewById(R.id.store_toolbar_title));
    }

    /**
     * Premium look: white title, premium-coloured toolbar and container, and the same colour on
     * the status bar.
     */
    @Override
    public void onAvailableOfflineAccess() {
        icon.setImageResource(R.drawable.store_toolbar_icon_premium);
        title.setTextColor(colorWhite);
        toolbar.setBackgroundResource(R.color.store_premium_background);
        container.setBackgroundResource(R.color.store_premium_background);
        setStatusBarColor(R.color.store_premium_background);
    }

    /**
     * Free look: dark title on white toolbar and container; unlike onAvailableOfflineAccess, this
     * leaves the status bar colour untouched.
     */
    @Override
    public void onNotAvailableOfflineAccess() {
        icon.setImageResource(R.drawable.store_toolbar_icon_free);
        title.setTextColor(colorBlack87);
        toolbar.setBackgroundResource(R.color.color_white);
        container.setBackgroundResource(R.color.color_white);
    }

    /**
     * The runtime SDK check guards Window.setStatusBarColor, which exists only from Lollipop, so
     * on older devices the call does nothing. The argument is a colour resource id that
     * ContextCompat resolves to an int.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(int color) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

}
