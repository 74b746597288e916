/*
 * Builds and submits a translation-request post and finishes the host screen when the server
 * accepts it. newInstance packs an optional post, an optional request string and an auto-posting
 * flag into the arguments, and onCreate reads the flag back on a fresh start. With auto-posting
 * on, showContent submits at once; otherwise submission waits for the user, with setupValidWatcher
 * enabling the host's create button only while heading, note and example are all valid.
 * sendCreatePostConfirmed hands the three texts to the presenter, which then calls either
 * navigateSuccess or showError.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.analytics.AppsFlyerHelper;
import com.mitavik.mobile.lingvolive.create.createaskpost.di.CreateAskPostComponent;
import com.mitavik.mobile.lingvolive.create.createaskpost.di.DaggerCreateAskPostComponent;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewModel;
import com.mitavik.mobile.lingvolive.create.view.AbstractCreatePostActivity;
import com.mitavik.mobile.lingvolive.create.view.CreatePost;
import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostFragment;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

/**
 * Создание запроса на перевод
 */
public class CreateAskPostFragment extends CreateSpinnedPostFragment<CreateAskPostComponent, CreateAskPostViewModel, CreateAskPostView.CreateAskPostError, CreateAskPostView> implements CreateAskPostView, CreatePost {
    public static final String TAG = CreateAskPostFragment.class.getSimpleName();

    /**
     * Set only from the arguments when savedState is null and never saved by this class, so a
     * recreated fragment keeps false and showContent does not submit a second time.
     */
    private boolean mAutoPosting;

    /**
     * A null post or null request leaves its key out of the bundle entirely, while the
     * auto-posting flag is always written, false included.
     */
    public static CreateAskPostFragment newInstance(Post repostAsAsk, String request, boolean autoPosting) {
        CreateAskPostFragment fragment = new CreateAskPostFragment();
        Bundle args = new Bundle();
        if (repostAsAsk != null) {
            args.putSerializable(PostActivity.KEY_POST, repostAsAsk);
        }
        if (request != null){
            args.putString("KEY_STRING_REQUESTSS", request);
        }
        args.putBoolean("KEY_AUTO_POSTING", autoPosting);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Injection runs before the savedState check, so injected members are filled on both fresh
        // starts and restores.
        getComponent().inject(this);
        if (savedState == null) {
            Bundle arguments = getArguments();
            if (arguments != null){
                mAutoPosting = arguments.getBoolean("KEY_AUTO_POSTING");
            }
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Auto-posting goes through the same sendCreatePost path as a manual send, so the post is
        // submitted as soon as content is shown, without the user pressing the button.
        if (mAutoPosting){
            sendCreatePost();
        }
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupExample();
    }

    @Override
    protected CreateAskPostComponent createComponent() {
        return DaggerCreateAskPostComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .build();
    }

    @Override
    public void sendCreatePostConfirmed() {
        // Argument order is heading, example, note; the presenter receives the current text of
        // each field at the moment of confirmation.
        getComponent().getPresenter().createPost(mHeading.getText(), mExample.getText(), mNote.getText());
    }

    @Override
    public void onClickRetryButton() {
        // A retry repeats the full send path rather than calling the presenter directly.
        sendCreatePost();
    }

    @Override
    protected int getContentResId() {
        return R.layout.create_post_ask_content_layout;
    }

    private void setupExample(){
        mExample.setOnChangedValidListener(mOnChangedValidListener);
    }

    @Override
    public void navigateSuccess() {
        // The result intent carries the new post id and both language ids from data and is typed
        // PostType.Question; the auto-posting flag is added so receivers of the broadcast and the
        // result can tell the two flows apart.
        Intent resultIntent = intentCreatePost(data.getPostId(), data.getSourceLanguageId(), data.getTargetLanguageId(), PostType.Question);
        resultIntent.putExtra("KEY_AUTO_POSTING", mAutoPosting);
        sendCreatePostBroadcast(resultIntent);
        // Both languages of the request are added, e.g. source 1 and target 2 give the array {1,
        // 2}.
        addPostLanguageToFeedFilterLanguages(new int[] {data.getSourceLanguageId(), data.getTargetLanguageId()});
        LingvoLiveApplication.app().getGraph().gAnalytics().actionWithMetric(
                "User", "Requested Translation", "Request Translation", 1, 1);
        AppsFlyerHelper.sendAskEvent();

        // When auto-posting, the feed is launched before this screen finishes, so the user lands
        // on the feed instead of returning to the caller.
        if (mAutoPosting) {
            FeedActivity.start(activity);
        }
        // The cast requires the host to be a BaseActivity; result code 303 is set before
        // finishAnimated so the caller's onActivityResult receives it with resultIntent.
        BaseActivity baseActivity = (BaseActivity)activity;
        baseActivity.setResult(303, resultIntent);
        baseActivity.finishAnimated();
    }

    @Override
    protected void setupValidWatcher() {
        // Any field change rechecks all three fields, so the button turns on only when every one
        // is valid; the cast requires the host to be an AbstractCreatePostActivity.
        mOnChangedValidListener = textField -> {
            boolean validResult = mHeading.hasValid() && mNote.hasValid() && mExample.hasValid();
            ((AbstractCreatePostActivity)activity).setEnableCreatePostButton(validResult);
        };
    }

    @Override
    public void showError(CreateAskPostError error) {
        // Every constant of CreateAskPostError has its own case; USER_AUTH starts the auth flow
        // instead of showing a message, and a null error throws NullPointerException at the
        // switch.
        switch (error){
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
            case DEFAULT:
                showError(R.string.default_error);
                break;
        }
    }

    @Override
    protected String getScreenNameForGAnalytics() {
        return "Request Translation";
    }
}
