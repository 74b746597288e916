/*
 * Screen that hosts CreationTutorCardsFragment inside the bottom-navigation activity. start() puts
 * the arguments into an Intent extra, and getFragment() reads them back to build the fragment.
 * onCreate adds the fragment only on a fresh start. onAttachFragment keeps a weak reference to
 * whichever CreationTutorCardsFragment attaches, and the toolbar's add button uses it to forward
 * clicks to the fragment.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.CreationTutorCardsArguments;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

import java.lang.ref.WeakReference;

public class CreationTutorCardActivity extends BottomNavigationActivity {
    /**
     * The extra key is the class's simple name followed by "KEY_ARGS", so start() and
     * getFragment() share the same constant.
     */
    private static final String KEY_ARGS = CreationTutorCardActivity.class.getSimpleName()
            .concat("KEY_ARGS");
    private WeakReference<CreationTutorCardsFragment> fragment;

    public static void start(Activity activity, CreationTutorCardsArguments args) {
        Intent intent = new Intent(activity, CreationTutorCardActivity.class);
        intent.putExtra(KEY_ARGS, args);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state, the fragment manager has already
        // restored the fragment, so adding it again would leave two copies.
        if (savedInstanceState == null) {
            setSingleFragment(getFragment(), CreationTutorCardsFragment.TAG);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if(fragment instanceof CreationTutorCardsFragment) {
            // Also runs for fragments restored after recreation, so the reference points to the
            // live instance. Being weak, it does not keep a destroyed fragment in memory.
            this.fragment = new WeakReference<>((CreationTutorCardsFragment) fragment);
        }
    }

    protected Fragment getFragment() {
        CreationTutorCardsArguments args = getIntent().getParcelableExtra(KEY_ARGS);
        return CreationTutorCardsFragment.newInstance(args);
    }

    @Override
    protected void setTypeface() {
        super.setTypeface();
        FontUtils.setFont(FontUtils.FontType.TITLE, toolbar, R.id.toolbar_title);
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarCloseButton();
    }

    @OnClick(R.id.toolbar_add_tutor_card)
    public void onClickAddTutorCard() {
        // get() returns null after the fragment has been collected; the click is then ignored.
        CreationTutorCardsFragment fragment = this.fragment.get();
        if (fragment != null) {
            fragment.onClickAddButton();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creation_tutor_cards;
    }
}
