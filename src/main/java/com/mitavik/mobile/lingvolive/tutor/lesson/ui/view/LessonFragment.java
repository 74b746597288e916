/*
 * Card page used inside the lesson pager. It reuses the detailed card fragment but starts with the
 * answer side hidden: the translation, part of speech and examples show only after a tap on the
 * scroll area. mIsFirst separates the first render, which hides those views directly, from later
 * calls, which go through ViewAnim. mIsFullView records whether the answer is revealed and
 * survives recreation through the saved state. A card that is already learned opens fully
 * revealed.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.TutorCardDetailedFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter.TutorCardDetailedPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.PageTransformerDto;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.widget.anim.ViewAnim;

public class LessonFragment extends TutorCardDetailedFragment {

    public final static String  TAG               = "LessonFragment";
    /**
     * This key is derived from TAG and holds the revealed-or-hidden state across recreation.
     */
    private final static String KEY_IS_FULL_VIEW  = TAG.concat("KEY_IS_FULL_VIEW");

    private boolean mIsFullView;
    private boolean mIsFirst;
    private ViewAnim mAnimation;

    public static LessonFragment newInstance(@NonNull LessonArguments args,
                                             @NonNull PageTransformerDto transformerDto) {
        LessonFragment fragment = new LessonFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_ARGS, args);
        arguments.putParcelable(KEY_TRANSFORMER_DATA, transformerDto);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIsFirst is set on every onCreate, so the first contentVisibility call after creation
        // hides views instead of animating.
        mIsFirst = true;
        mIsFullView = savedInstanceState != null && savedInstanceState.getBoolean(KEY_IS_FULL_VIEW, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_FULL_VIEW, mIsFullView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAnimation != null) {
            mAnimation.destroy();
        }
    }

    @BindView(R.id.viewed_in_dictionary)
    View viewInDictionary;
    @BindView(R.id.lesson_scroll_container)
    View scrollContainer;

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        // The bottom padding is set equal to the top padding, keeping the other two as they were.
        scrollContainer.setPadding(
                scrollContainer.getPaddingLeft(),
                scrollContainer.getPaddingTop(),
                scrollContainer.getPaddingRight(),
                scrollContainer.getPaddingTop());

        // The dictionary link from the detailed card screen is hidden and made unclickable on
        // lesson pages.
        UIUtils.hide(viewInDictionary);
        viewInDictionary.setClickable(false);
    }

    @OnClick(R.id.scroll)
    void OnClickFullView() {
        contentVisibility(!mIsFullView);
    }

    private void createAnimation() {
        mAnimation = new ViewAnim.Builder(getActivity(), translation, partOfSpeech)
                .setVisible(mIsFullView).build();
    }

    private void createAnimationWithExamples() {
        TutorCardDetailedPresenter presenter = (TutorCardDetailedPresenter) getComponent().getPresenter();
        mAnimation = new ViewAnim.Builder(getActivity(), translation, exampleTitle, partOfSpeech)
                .addTextViews(presenter.getListExamples()).setVisible(mIsFullView).build();
    }

    @Override
    protected void showContentPrivate() {
        // In word-to-translation mode the answer is the translation, otherwise it is the heading.
        // An empty answer hides the translation view.
        String translationText = data.isWordToTranslation() ? data.getTranslation() : data
                .getHeading();
        if (TextUtils.isEmpty(translationText)) {
            UIUtils.setVisibility(translation, false);
        } else {
            translation.setText(translationText);
        }

        String partOfSpeechText = PartOfSpeechData.getInstance().search(data.getPartOfSpeech().name());
        // The part of speech is shown only when it is not Unknown and the lookup returned text
        // different from the enum name. Getting the name back unchanged counts as having no
        // display text.
        boolean isPartOfSpeechVisible = data.getPartOfSpeech() != TutorPartOfSpeech.Unknown &&
                !TextUtils.equals(partOfSpeechText, data.getPartOfSpeech().name());
        if (isPartOfSpeechVisible) {
            partOfSpeech.setText(partOfSpeechText);
        } else {
            UIUtils.hide(partOfSpeech);
        }

        // On the first render a learned card starts revealed, so contentVisibility hides nothing.
        if (mIsFirst && data.isLearned()) {
            mIsFullView = true;
        }

        String example = data.getExample();
        // Examples join the animation only when the text is non-empty and setExamples reports
        // success. Otherwise the example title is hidden and the animation covers just the
        // translation and the part of speech.
        if (!TextUtils.isEmpty(example) && setExamples(example)) {
            createAnimationWithExamples();
        } else {
            UIUtils.setVisibility(exampleTitle, false);
            createAnimation();
        }

        if (data.isLearned()) {
            contentVisibility(true);
        } else {
            contentVisibility(mIsFullView);
        }
    }

    private void contentVisibility(boolean isFullView) {
        // The first call only hides the answer views when not revealed, with no animation, and
        // leaves mIsFullView unchanged. Every later call stores the new state and toggles the
        // shadow through mAnimation, so showContentPrivate must have built it before.
        if (mIsFirst) {
            mIsFirst = false;
            if (!mIsFullView) {
                UIUtils.hide(translation, exampleTitle, partOfSpeech);

                TutorCardDetailedPresenter presenter = (TutorCardDetailedPresenter) getComponent().getPresenter();
                UIUtils.hideTextViews(presenter.getListExamples());
            }
        } else {
            mIsFullView = isFullView;
            mAnimation.switchShadow(isFullView);
        }
    }

}
