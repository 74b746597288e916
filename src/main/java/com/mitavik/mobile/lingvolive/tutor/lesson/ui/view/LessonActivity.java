/*
 * Hosts a lesson as a horizontal pager of card pages followed by a finish page. It is wired to the
 * lesson presenter through a Dagger component that is built from the LessonArguments in the
 * launching intent. showContent takes the presenter's model from the inherited data field, hands
 * the card ids to the pager adapter, moves to the stored position and sizes the progress bar. Each
 * page change goes back to the presenter, which stores the position and re-sends the model, and
 * the toolbar title shows the current position and the card count. startNewLesson and retryLesson
 * reset the pager before asking the presenter for fresh cards or for the leftover unlearnt ones.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardViewModel;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.di.DaggerLessonComponent;
import com.mitavik.mobile.lingvolive.tutor.lesson.di.LessonComponent;
import com.mitavik.mobile.lingvolive.tutor.lesson.di.LessonModule;
import com.mitavik.mobile.lingvolive.tutor.lesson.progress.ProgressView;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.LessonPagerTransformer;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.viewmodel.LessonCardListViewModel;
import com.mitavik.mobile.lingvolive.ui.activity.BaseLcePagerActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

public class LessonActivity
        extends BaseLcePagerActivity<LessonViewPagerStateAdapter,
                                        LessonComponent,
                                        LessonCardListViewModel,
                                        LessonView.LessonError, LessonView>
        implements LessonView {

    /**
     * This key carries the lesson arguments in the intent extras and is also the key the presenter
     * reads from saved state.
     */
    public static final String KEY_ARGS = LessonActivity.class.getSimpleName().concat("KEY_ARGS");

    @BindView(R.id.lesson_progress)
    ProgressView progress;

    private LessonArguments args;

    /**
     * Keeps the presenter, toolbar, swipe state and progress bar in step with the visible page.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            getComponent().getPresenter().onPageSelected(position);
            updateToolbarText();
            // The adapter appends one finish page after the cards, so reaching the last index
            // disables swiping. Only reinitializeViewPager turns it back on.
            if (position == getAdapter().getCount() - 1) {
                setSwipeEnabled(false);
            }
            // Progress is one-based, so page 0 shows a progress of 1.
            progress.setProgressTo(position +1);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public static void start(final Activity activity, final LessonArguments args) {
        Intent intent = new Intent(activity, LessonActivity.class);
        intent.putExtra(KEY_ARGS, args);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // createComponent and provideAdapter both read args, so it is filled before
        // super.onCreate.
        args = getIntent().getExtras().getParcelable(KEY_ARGS);
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundResource(R.color.background_field_enabled_dark);
        // Only a fresh start triggers a load here. A recreated activity starts no new request.
        if (savedInstanceState == null) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Recognize Cards");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_lesson;
    }

    @Override
    protected void setupPager() {
        super.setupPager();
        getPager().setPageTransformer(false, new LessonPagerTransformer());
        // Each side gets twice the card padding; for example, 16px gives 32px on the left and
        // right. With clipToPadding off, the neighbouring cards stay visible in that margin.
        int padding = getResources().getDimensionPixelSize(R.dimen.lesson_card_padding);
        getPager().setClipToPadding(false);
        getPager().setPadding(padding*2, 0, padding*2, 0);
        getPager().addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected LessonComponent createComponent() {
        return DaggerLessonComponent.builder().graph(LingvoLiveApplication.app().getGraph())
                .lessonModule(new LessonModule(args))
                .build();
    }

    @Override
    protected LessonViewPagerStateAdapter provideAdapter() {
        return new LessonViewPagerStateAdapter(getFragmentManager(), args);
    }

    @Override
    protected void setTypeface() {
        super.setTypeface();
        FontUtils.setFont(FontUtils.FontType.TITLE, toolbar, R.id.toolbar_title);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        setToolbarCloseButton();
        setToolbarCustomElevation(0);
        setToolbarColor(ContextCompat.getColor(this, R.color.background_field_enabled_dark));
        setToolbarTitleColor(ContextCompat.getColor(this, R.color.text_secondary_dark));
        updateToolbarText();
    }

    private void updateToolbarText() {
        String text = "";
        // Example: with 5 cards the adapter has 6 pages, so on the finish page (index 5) the
        // position would be 6. It is clamped to 5, and the title shows 5 of 5.
        if (data != null) {
            int cardsCount = data.getCardsCount();
            if (cardsCount != 0) {
                int currentPosition = getPager().getCurrentItem() + 1;
                if (currentPosition > cardsCount) {
                    currentPosition = cardsCount;
                }

                // The direction flag from the launch arguments picks which of the two title
                // strings is used.
                if (args.isWordToTranslation()) {
                    text = getString(R.string.lesson_progress_title_wordtotranslation, currentPosition, cardsCount);
                } else {
                    text = getString(R.string.lesson_progress_title, currentPosition, cardsCount);
                }

            }
        }
        setToolbarTitle(text);
    }

    @Override
    public void loadData() {
        getComponent().getPresenter().loadCards();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The progress bar stays hidden while there are no cards to count.
        if (data == null || data.getCardsCount() == 0) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (data == null || data.getCardsCount() == 0) {
            progress.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // An empty card list shows the dialog and returns, leaving the pager and progress
        // untouched. This is also how a retry that finds no unlearnt cards ends.
        if (data.getCardsCount() == 0) {
            showNoCardsError();
            return;
        }

        List<String> cards = Stream.of(data.getCards())
                .map(TutorCardViewModel::getId)
                .collect(Collectors.toList());
        getAdapter().setCards(cards);

        int newPos = data.getCurrentPosition();
        int oldPos = getPager().getCurrentItem();
        // The pager jumps without animation, and only when the stored position differs from the
        // shown one.
        if (newPos != oldPos) {
            getPager().setCurrentItem(data.getCurrentPosition(), false);
        }
        // The one-pixel fake drag is posted so that it runs after layout. The scroll it causes
        // makes ViewPager apply the LessonPagerTransformer to the visible pages.
        if (getPager().getChildCount() > 1) {
            // сдвигаем пейджер фейковым драгом на 1px
            getPager().post(() -> {
                getPager().beginFakeDrag();
                getPager().fakeDragBy(1);
                getPager().endFakeDrag();
            });
        }
        updateToolbarText();
        // The maximum is the card count, not the adapter count, so the finish page is not counted
        // as a step.
        progress.setMax(data.getCardsCount());
        progress.setProgressTo(data.getCurrentPosition() + 1);
    }

    /**
     * Начинаем урок по новой с новыми картами
     */
    public void startNewLesson() {
        reinitializeViewPager();
        getComponent().getPresenter().loadCards();
    }

    /**
     * Начинаем урок по новой со старыми картами
     */
    public void retryLesson() {
        reinitializeViewPager();
        getComponent().getPresenter().reloadOldUnlearntCards();
    }

    /**
     * Re-enables swiping, which the finish page turned off, rebuilds the adapter and resets the
     * stored position to the first page.
     */
    private void reinitializeViewPager() {
        setSwipeEnabled(true);
        refreshAdapter();
        getComponent().getPresenter().onPageSelected(0);
    }

    public void showNoCardsError() {
        // Confirming the dialog closes the lesson, and cancelling it does nothing.
        Dialog.showError(this, R.string.lesson_lce_noCards_message, new OnConfirmDialogListener() {
            @Override
            public void onOkDialog(DialogFragment dialog) {
                LessonActivity.this.finish();
            }

            @Override
            public void onCancelDialog(DialogFragment dialog) {

            }
        }, true);
    }

    /**
     * Overridden with an empty body, so the base retry button starts no load on this screen.
     */
    @Override
    protected void onClickRetryButton() {
    }

    @Override
    protected void showRateUsDialog() {

    }
}
