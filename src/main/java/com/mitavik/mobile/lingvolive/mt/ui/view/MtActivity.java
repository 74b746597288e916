/*
 * Hosts the machine-translation screen: it starts with an MtArguments parcel in its intent, adds
 * the translation fragment on a fresh start and wires that fragment's tooltip shadow requests to
 * an animated overlay view. After creation it warns with a snackbar when the text is longer than
 * the tag manager's character limit. Every way out through the toolbar or back returns result 304
 * carrying the query. A 303 result with the auto-posting flag from a child screen is passed
 * straight up to the caller.
 */
package com.mitavik.mobile.lingvolive.mt.ui.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.gtm.GoogleTagManager;
import com.mitavik.mobile.lingvolive.mt.MtArguments;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.widget.anim.ViewAnim;
import com.mitavik.mobile.lingvolive.widget.tooltips.OnTooltipsShadowListener;

/**
 * MtActivity displays Machine translation.
 */
public class MtActivity extends BaseActivity implements OnTooltipsShadowListener {

    /**
     * Intent extra key under which startForResult stores the arguments and from which onCreate and
     * getFragment read them back.
     */
    private static final String KEY_ARGS = MtActivity.class.getSimpleName() + "KEY_ARGS";
    @BindView(R.id.shadow)
    View shadow;

    private GoogleTagManager mGoogleTagManager;
    private MtArguments mArgs;
    private ViewAnim mShadow;

    /**
     * Puts the arguments in the intent and leaves the animated start to the base class helper, so
     * the caller receives this screen's result under requestCode.
     */
    public static void startForResult(@NonNull Activity activity, @NonNull MtArguments arguments, int requestCode) {
        Intent starter = new Intent(activity, MtActivity.class);
        starter.putExtra(KEY_ARGS, arguments);
        startForResultAnimated(activity, starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.translation_live_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the framework restores the fragment itself, so adding it again here would
        // stack a second copy.
        if (savedInstanceState == null) {
            setSingleFragment(getFragment(), MtFragment.TAG);
        }

        // The shadow overlay starts hidden and is only toggled later through onSwitchShadow.
        mShadow = new ViewAnim.Builder(this, shadow)
                .setVisible(false)
                .build();

        mGoogleTagManager = new GoogleTagManager(this);
        // mArgs is set after the fragment is created above, which is why getFragment reads the
        // extra from the intent on its own.
        mArgs = getIntent().getParcelableExtra(KEY_ARGS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the overlay animation after the base teardown.
        mShadow.destroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so mArgs is already set here; with a limit of 1000 and
        // a 1500-character text, the snackbar shows the message filled in with "1000".
        int maxCount = mGoogleTagManager.getMtMaxNumberCharacters();

        if (mArgs.getNumberCharacters() > maxCount) {
            String messageSnackBar = getString(R.string.mt_text_shortened, String.valueOf(maxCount));
            SnackBarHelper.show(findViewById(R.id.container), messageSnackBar);
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
        setToolbarColor(ContextCompat.getColor(this, R.color.toolbar_title_text));
        setToolbarTitleColor(ContextCompat.getColor(this, R.color.mt_toolbar_title));
        setToolbarTitleStyle(R.style.MtToolbarTitle);
        setToolbarTitle(R.string.mt_title);
    }

    @Override
    protected void setActionToolbarNavigationButton() {
        // The result is set with the query before the base navigation action runs.
        setResultAndFinish(304);
        super.setActionToolbarNavigationButton();
    }

    @Override
    public void onBackPressed() {
        setResultAndFinish(304);
        super.onBackPressed();
    }

    /**
     * The parameter is passed to the base overload as the result code together with an intent
     * holding the current query.
     */
    private void setResultAndFinish(int requestCode) {
        Intent data = new Intent();
        data.putExtra("com.mitavik.mobile.lingvolive.zones.SEARCH_WORD", mArgs.getQuery());
        setResultAndFinish(data, requestCode);
    }

    /**
     * Passes this activity as the fragment's tooltip shadow listener, which is how onSwitchShadow
     * gets called.
     */
    protected Fragment getFragment() {
        Intent intent = getIntent();
        MtArguments mtArguments = intent.getParcelableExtra(KEY_ARGS);
        return MtFragmentImp.newInstance(mtArguments, this);
    }

    @Override
    public void onSwitchShadow(boolean visible) {
        mShadow.switchShadow(visible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 303 result whose intent has KEY_AUTO_POSTING set to true is forwarded unchanged
        // as this screen's own result before the animated finish; the base handler runs in every
        // case.
        if (resultCode == 303 && data != null
                && data.getBooleanExtra("KEY_AUTO_POSTING", false)) {
            setResult(303, data);
            finishAnimated();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
