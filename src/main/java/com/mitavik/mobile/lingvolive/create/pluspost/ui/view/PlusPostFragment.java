/*
 * Shows the menu of post kinds a user can create, animates it in, and routes the chosen kind to
 * its editor screen. Each button wraps a PostType in a PostCreateDto and passes it to the injected
 * CheckConfirmedPassportHelper. When the helper confirms, the PostCreatePassport registered in
 * onCreate opens the matching activity and closes this screen. The helper receives every lifecycle
 * callback and activity result the fragment gets. After the first layout pass, the fragment
 * stretches the layout to fill the scroll view and then reveals the buttons, with a circular
 * animation on a fresh start.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.ui.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreatePostAskActivity;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.view.CreatePostFreeActivity;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreatePostTranslationActivity;
import com.mitavik.mobile.lingvolive.create.pluspost.di.DaggerPlusPostComponent;
import com.mitavik.mobile.lingvolive.create.pluspost.di.PlusPostComponent;
import com.mitavik.mobile.lingvolive.create.pluspost.logic.PostCreateDto;
import com.mitavik.mobile.lingvolive.create.pluspost.logic.PostCreatePassport;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.PlusPostViewModel;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.mvp.base.ui.AbsButterLceFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.view.EditTutorCardsActivity;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

import javax.inject.Inject;

public class PlusPostFragment extends AbsButterLceFragment<PlusPostComponent, PlusPostViewModel, Object, PlusPostView>
        implements ViewTreeObserver.OnGlobalLayoutListener, PlusPostView {
    public static final String TAG = "PlusPostFragment";

    @Inject
    CheckConfirmedPassportHelper mHelper;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.layout_button_list)
    View mMainLayout;
    @BindView(R.id.banners)
    View mBanners;
    @BindView(R.id.buttons_list)
    View mButtons;
    /**
     * Cleared in onViewCreated when the fragment comes back from saved state, so the circular
     * reveal plays only on a fresh start.
     */
    private boolean mIsFirstStart = true;

    public static PlusPostFragment newInstance() {
        return new PlusPostFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the next lines, otherwise mHelper would still be null.
        getComponent().inject(this);

        // The helper gets the saved state and the host before any passport is added; the cast
        // requires the host to be a BaseActivity.
        mHelper.onCreate(savedInstanceState, (BaseActivity) getActivity());
        mHelper.add(new PostCreatePassport(dto -> {
            // All opens tutor card editing, and Translation, Note and Question open their matching
            // post editors; any other type starts nothing.
            switch (dto.getPostType()) {
                case All:
                    EditTutorCardsActivity.start(getActivity());
                    break;
                case Translation:
                    CreatePostTranslationActivity.start(activity);
                    break;
                case Note:
                    CreatePostFreeActivity.start(activity);
                    break;
                case Question:
                    CreatePostAskActivity.start(activity);
                    break;
            }
            // Runs whatever the type, so the menu always closes once the callback fires.
            finish();
        }));
    }

    @Override
    public void onStop() {
        super.onStop();

        mHelper.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mHelper.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        mHelper.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Waits for the first layout pass so measured sizes are real; onGlobalLayout removes the
        // listener after it has run once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // A fresh start yields true and a restored one false, which decides between the animated
        // reveal and a plain show.
        mIsFirstStart = savedInstanceState == null;

        // Banners are hidden for users with offline access
        if (PremuimBanner.getInstance().hasOfflineAccess()) {
            mBanners.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGlobalLayout() {

        // Example: with a 1000 px scroll view, a 600 px layout and 400 px of buttons, the layout
        // is stretched to 1000 and the banners to at least 600, which pushes the buttons to the
        // bottom. Otherwise the content already overflows, so the view scrolls down instead.
        if (mScrollView.getMeasuredHeight() > mMainLayout.getMeasuredHeight()) {
            mMainLayout.setMinimumHeight(mScrollView.getMeasuredHeight());
            mBanners.setMinimumHeight(mScrollView.getMeasuredHeight() - mButtons.getMeasuredHeight());
        } else {
            // Posted so the scroll runs after the current layout pass has finished.
            mScrollView.post(() -> mScrollView.fullScroll(View.FOCUS_DOWN));
        }
        runCircularReveal();


        // Removing the listener makes sizing and the reveal happen only once; getView can be null
        // if the view is already gone.
        if (getView() != null)
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    private void runCircularReveal() {
        // The circular reveal API needs Android 5.0 (API 21); older devices and restored screens
        // just show the layout.
        if (android.os.Build.VERSION.SDK_INT >= 21 && mIsFirstStart) {
            // The reveal grows from the bottom centre out to the top corners; for a 1080 by 1800
            // view, cx is 540, cy is 1800 and finalRadius is (int) hypot(540, 1800) = 1879.
            int cx = mScrollView.getMeasuredWidth() / 2;
            int cy = mScrollView.getMeasuredHeight();
            int finalRadius = (int) Math.hypot(cx, cy);


            // Posted so the scroll, the animation start and showing the layout happen together
            // after layout.
            mScrollView.post(() -> {
                mScrollView.fullScroll(View.FOCUS_DOWN);
                ViewAnimationUtils.createCircularReveal(mScrollView, cx, cy, 0, finalRadius).start();
                mMainLayout.setVisibility(View.VISIBLE);
            });
        } else {
            mMainLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Left empty because the screen shows fixed buttons and loads no data.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_plus_post;
    }

    @Override
    protected PlusPostComponent createComponent() {
        return DaggerPlusPostComponent
                .builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .build();
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        // Reports the screen to analytics under the name Plus.
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Plus");
        return true;
    }

    @OnClick(R.id.note)
    public void onNoteClick() {
        // A click only asks the helper to run its check; the editor opens later, from the passport
        // callback, once the helper confirms.
        mHelper.start(new PostCreateDto(PostType.Note));
    }

    @OnClick(R.id.add)
    public void onAddClick() {
        mHelper.start(new PostCreateDto(PostType.Translation));
    }

    @OnClick(R.id.ask)
    public void onAskClick() {
        mHelper.start(new PostCreateDto(PostType.Question));
    }

    @OnClick(R.id.tutor)
    public void onTutorClick() {
        // The tutor button sends PostType.All, which the callback maps to tutor card editing.
        mHelper.start(new PostCreateDto(PostType.All));
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        finish();
    }

    /**
     * Used by both the close button and the passport callback; it casts the host to BaseActivity
     * so the screen closes with the animated transition.
     */
    private void finish(){
        ((BaseActivity)activity).finishAnimated();
    }
}
