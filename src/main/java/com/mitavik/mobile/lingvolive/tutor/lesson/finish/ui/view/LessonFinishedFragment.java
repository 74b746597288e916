/*
 * Shows the end-of-lesson screen: how many cards were learnt and, depending on the view model,
 * buttons to start a new lesson or retry this one. Its arguments carry lesson arguments and
 * page-transformer data, and the lesson arguments are passed into the dependency component, whose
 * presenter is asked to load results whenever the fragment resumes or becomes visible. The view
 * model arrives through setData and must be set before showContent renders it. Button clicks go to
 * the presenter, which answers through the dispatch methods that forward to the host
 * LessonActivity.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.PageTransformerDto;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.di.DaggerLessonFinishedComponent;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.di.LessonFinishedComponent;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.di.LessonFinishedModule;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.viewmodel.LessonFinishedViewModel;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.view.LessonActivity;
import com.mitavik.mobile.lingvolive.ui.fragment.LceFragment;

import java.util.ArrayList;

public class LessonFinishedFragment
        extends LceFragment<LessonFinishedComponent, LessonFinishedViewModel, LessonFinishedView.LessonFinishedErrors, LessonFinishedView>
        implements LessonFinishedView {
    private static final String TAG = "LessonFinishedFragment";
    /**
     * Bundle keys are prefixed with TAG so they do not clash with other keys in the same arguments
     * bundle.
     */
    public static final String KEY_CARD_IDS = TAG + "KEY_CARD_IDS";
    public static final String KEY_ARGS = TAG + "KEY_ARGS";
    private LessonArguments args;

    @BindView(R.id.numberOgfCardsLearnt)
    TextView numberOgfCardsLearnt;
    @BindView(R.id.newLesson)
    AppCompatButton newLesson;
    @BindView(R.id.retryLesson)
    Button retryLesson;
    @BindView(R.id.root_view)
    View rootView;

    private LessonFinishedViewModel data;
    private AlphaAnimation animation;
    private PageTransformerDto transfromerDto;
    private static final String KEY_TRANSFORMER_DATA =TAG+"KEY_TRANSFORMER_DATA" ;


    /**
     * Packs all three values into the arguments bundle, so they survive fragment recreation and
     * are read back in onCreate.
     */
    public static Fragment newInstance(ArrayList<String> trainCardIds, LessonArguments args, @NonNull PageTransformerDto transformerData) {
        LessonFinishedFragment fragment = new LessonFinishedFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_CARD_IDS, trainCardIds);
        bundle.putParcelable(KEY_ARGS, args);
        bundle.putParcelable(KEY_TRANSFORMER_DATA, transformerData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because createComponent builds the module from args, so args
        // is already set if the component is created during the base class's onCreate.
        args = getArguments().getParcelable(KEY_ARGS);
        super.onCreate(savedInstanceState);
        // A 250 ms fade from fully transparent to opaque; setFillAfter keeps the view opaque after
        // the animation ends instead of snapping back.
        animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(250);
        animation.setFillAfter(true);
        transfromerDto = getArguments().getParcelable(KEY_TRANSFORMER_DATA);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // Attaches the transformer data to the page's view, so code that holds only the view can
        // read it from the tag.
        view.setTag(transfromerDto);
    }

    @Override
    protected LessonFinishedComponent createComponent() {
        return DaggerLessonFinishedComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .lessonFinishedModule(new LessonFinishedModule(args))
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_lesson_finished;
    }

    @Override
    public void showContent() {
        // The count both picks the plural form and fills the format argument: 1 gives the singular
        // string, and 4 gives the plural one showing 4.
        numberOgfCardsLearnt.setText(activity.getResources().getQuantityString(R.plurals.cards_learnt, data.getNumberOfCardsLearnt(), data.getNumberOfCardsLearnt()));
        newLesson.setVisibility(data.isCanStartNewLesson() ? View.VISIBLE : View.GONE);
        retryLesson.setVisibility(data.isCanRetryLesson() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(LessonFinishedViewModel data) {
        this.data = data;
    }

    @Override
    public void loadData() {
        // Requests both halves of the view model, the current lesson's results and whether a new
        // lesson can start, again on every resume and each time the page becomes visible.
        getComponent().getPresenter().loadCurrentLessonResults();
        getComponent().getPresenter().loadDataForNewLesson();
    }

    @Override
    protected void onClickRetryButton() {

    }

    @OnClick(R.id.newLesson)
    void onStartNewLessonClick() {
        getComponent().getPresenter().onStartNewLessonClick();
    }

    @OnClick(R.id.retryLesson)
    void onRetryLessonClick() {
        getComponent().getPresenter().onRetryLessonClick();
    }


    /**
     * Both dispatch methods cast the host activity, so the fragment must live inside a
     * LessonActivity or they throw ClassCastException.
     */
    @Override
    public void dispatchStartNewLesson() {
        ((LessonActivity) activity).startNewLesson();
    }

    @Override
    public void dispatchRetryLesson() {
        ((LessonActivity) activity).retryLesson();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page fades in and reloads only when it becomes visible; becoming hidden does nothing
        // beyond the base call.
        if (isVisibleToUser) {
            fadeIn();
            loadData();
        }
    }

    private void fadeIn() {
        rootView.setVisibility(View.VISIBLE);
        rootView.startAnimation(animation);
    }

}
