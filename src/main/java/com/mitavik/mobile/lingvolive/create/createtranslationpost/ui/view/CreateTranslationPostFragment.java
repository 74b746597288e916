/*
 * Fragment for the translation form, built on CreateSpinnedPostFragment, which supplies the
 * heading, example and note fields, the language handling and the data model. In onCreate it
 * builds a Dagger component from the application graph and injects itself. It enables the
 * activity's create button only while all five text fields are valid, and sends their text to the
 * presenter's createTranslation. The presenter answers through navigateSuccess, which reports the
 * new post and closes the activity, or through showError.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.di.CreateTranslationPostComponent;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.di.DaggerCreateTranslationPostComponent;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel.CreateTranslationPostViewModel;
import com.mitavik.mobile.lingvolive.create.view.AbstractCreatePostActivity;
import com.mitavik.mobile.lingvolive.create.view.CreatePost;
import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostFragment;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

import java.util.Locale;

/**
 * Translation post: a phrase in the source language, its translation, an optional example with
 * its translation, and a note. Made from a question, it is sent as the question's answer.
 */
public class CreateTranslationPostFragment extends CreateSpinnedPostFragment<CreateTranslationPostComponent,
        CreateTranslationPostViewModel, CreateTranslationPostView.CreateTranslationPostError, CreateTranslationPostView>
        implements CreateTranslationPostView, CreatePost {
    /**
     * The activity passes this to setSingleFragment as the fragment tag.
     */
    public static final String TAG = CreateTranslationPostFragment.class.getSimpleName();

    @BindView(R.id.edittext_translation)
    LimitEditText mTranslation;

    @BindView(R.id.edittext_example_translation)
    LimitEditText mExampleTranslation;

    @BindView(R.id.container_example)
    View mExampleLayout;

    @BindView(R.id.button_show_example)
    View mShowExampleButton;

    /**
     * A null post or text is left out of the arguments.
     */
    public static CreateTranslationPostFragment newInstance(@Nullable Post post, @Nullable String text) {
        CreateTranslationPostFragment fragment = new CreateTranslationPostFragment();
        Bundle args = new Bundle();
        if (post != null) {
            args.putSerializable(PostActivity.KEY_POST, post);
        }
        if (text != null) {
            args.putString("KEY_STRING_REQUESTSS", text);
        }
        // An empty Bundle is still set, so a fragment made by newInstance never has null
        // arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected language data and hint runnables are unset before this line, so nothing
        // earlier in onCreate may use them.
        getComponent().inject(this);
    }

    @Override
    protected CreateTranslationPostComponent createComponent() {
        // Dagger's builder throws at build if graph was not supplied.
        return DaggerCreateTranslationPostComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .build();
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // All three fields share one listener, so typing in any of them re-runs the full validity
        // check.
        mTranslation.setOnChangedValidListener(mOnChangedValidListener);
        mExample.setOnChangedValidListener(mOnChangedValidListener);
        mExampleTranslation.setOnChangedValidListener(mOnChangedValidListener);
    }

    @Override
    public void showContent() {
        super.showContent();
        // The example block stays open once it was asked for or an example is already there.
        boolean showExample = data.isExampleLayoutVisible() || !TextUtils.isEmpty(data.getExample());
        // The example block and the show button are always in opposite visibility states.
        mExampleLayout.setVisibility(showExample ? View.VISIBLE : View.GONE);
        mShowExampleButton.setVisibility(showExample ? View.GONE : View.VISIBLE);
        // The model's example is copied in only while the field is empty, so showContent can run
        // repeatedly without overwriting typed text.
        if (data.getExample() != null && TextUtils.isEmpty(mExample.getText())) {
            mExample.setText(data.getExample());
        }
    }

    @OnClick(R.id.button_show_example)
    void onShowExampleClick() {
        // The click only notifies the presenter; this fragment changes the example block's
        // visibility only in showContent.
        getComponent().getPresenter().showExample();
    }

    /**
     * The translation fields are labelled with the target language, e.g. " (RU)".
     */
    @Override
    protected void updateTargetLangInViewsInner(Language language) {
        // A null language leaves the existing hints and titles unchanged.
        if (language != null) {
            // For example, abbreviation "en" gives " (EN)". The suffix is uppercased with the
            // device's default locale and is added to both the hint and the title of the two
            // translation fields.
            String abbrev = " (" + language.getAbbrev().toUpperCase(Locale.getDefault()) + ")";

            String translation = getString(R.string.create_post_translation) + abbrev;
            mTranslation.setHint(translation);
            mTranslation.setTitle(translation);

            String exampleTranslation = getString(R.string.create_post_example_translation) + abbrev;
            mExampleTranslation.setHint(exampleTranslation);
            mExampleTranslation.setTitle(exampleTranslation);
        }
    }

    @Override
    protected void setupValidWatcher() {
        // Validity is the AND of all five fields, recomputed on every change whichever field
        // fired. The cast throws ClassCastException if the host is not an
        // AbstractCreatePostActivity.
        mOnChangedValidListener = textField -> {
            boolean validResult = mHeading.hasValid() && mTranslation.hasValid() && mNote.hasValid()
                    && mExample.hasValid() && mExampleTranslation.hasValid();
            ((AbstractCreatePostActivity) activity).setEnableCreatePostButton(validResult);
        };
    }

    @Override
    public void sendCreatePostConfirmed() {
        // The note text goes in as the last argument, translationAbout.
        getComponent().getPresenter().createTranslation(mHeading.getText(), mTranslation.getText(),
                mExample.getText(), mExampleTranslation.getText(), mNote.getText());
    }

    @Override
    public void onClickRetryButton() {
        // Retry goes back through the base class's sendCreatePost rather than calling
        // sendCreatePostConfirmed directly.
        sendCreatePost();
    }

    @Override
    protected int getContentResId() {
        return R.layout.create_post_translation_content_layout;
    }

    @Override
    public void navigateSuccess() {
        // The intent carries the new post id, both language ids and PostType.Translation; the same
        // intent is broadcast and returned as the result.
        Intent resultIntent = intentCreatePost(data.getPostId(), data.getSourceLanguageId(), data.getTargetLanguageId(), PostType.Translation);
        sendCreatePostBroadcast(resultIntent);
        addPostLanguageToFeedFilterLanguages(new int[]{data.getSourceLanguageId(), data.getTargetLanguageId()});
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Added Translation", "Add Translation");

        BaseActivity baseActivity = (BaseActivity) activity;
        // setResult must come before finishAnimated so that the result of 303 reaches the caller.
        baseActivity.setResult(303, resultIntent);
        baseActivity.finishAnimated();
    }

    @Override
    public void showError(CreateTranslationPostError error) {
        // Every value has a case; USER_AUTH opens authentication instead of a message. A value
        // added to the enum without a case shows nothing.
        switch (error) {
            case INTERNAL_SERVER_ERROR:
                showError(R.string.internal_error);
                break;
            case CONNECTION_LOST:
                showError(R.string.connection_error);
                break;
            case USER_AUTH:
                startAuth();
                break;
            case USER_NOT_FOUND:
                showError(R.string.not_found_error);
                break;
            case USER_BANNED:
                showError(R.string.blocked_error);
                break;
            case NOT_SUPPORTED_LANGUAGE:
                showError(R.string.supply_lang_error);
                break;
            case ARGUMENTS_REQUIRED:
                showError(R.string.missing_parameter_error);
                break;
            case TRANSLATION_ALREADY_EXIST:
                showError(R.string.translation_already_exist_error);
                break;
            case QUESTION_NOT_EXIST:
                showError(R.string.question_not_exist_error);
                break;
            case DEFAULT:
                showError(R.string.default_error);
                break;
        }
    }

    @Override
    protected String getScreenNameForGAnalytics() {
        // navigateSuccess uses the same text as the analytics label.
        return "Add Translation";
    }
}
