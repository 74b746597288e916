/*
 * Shared base for the post-creation fragments. sendCreatePost hides the keyboard and, with a
 * connection, hands over to the subclass's sendCreatePostConfirmed; without one it offers a retry.
 * After a success a subclass builds the result with intentCreatePost, broadcasts it, and can add
 * the post's languages to the feed filter. Login runs through startAuth, and a successful return
 * asks the component's presenter to reload the profile.
 */
package com.mitavik.mobile.lingvolive.create.view;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedFragment;
import com.mitavik.mobile.lingvolive.lang.feedlang.FeedLangData;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.feed.FeedLanguage;
import com.mitavik.mobile.lingvolive.mvp.base.ui.AbsButterLceFragment;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

/**
 * Base of the post-creation screens: sending behind a connection check, error messages, the
 * login start, and telling the rest of the app about a created post.
 */
public abstract class CreatePostFragment<C extends HasPresenter<? extends UpdateProfilePresenter>,
        M extends EmptyViewModel, E extends Enum<E>, V extends LceView<M, E>>
        extends AbsButterLceFragment<C, M, E, V> implements CreatePost {

    /**
     * Request code that marks the login screen's result in onActivityResult; results with other
     * codes trigger no profile reload.
     */
    private static final int REQUEST_CODE_AUTH = 2017;

    @Override
    protected boolean setScreenGoogleAnalytics() {
        // The screen name comes from the subclass, so each creation screen is reported under its
        // own name.
        LingvoLiveApplication.app().getGraph().gAnalytics().screen(getScreenNameForGAnalytics());
        return true;
    }

    protected abstract String getScreenNameForGAnalytics();

    /**
     * Run from the retry action of the no-connection message.
     */
    public abstract void onClickRetryButton();

    @Override
    public void sendCreatePost() {
        // The view may already be gone, so the keyboard is hidden only when there is a view.
        if (getView() != null) {
            ViewUtils.hideKeyboard(getView());
        }
        if (NetworkConnectivity.isConnected(activity)) {
            sendCreatePostConfirmed();
        } else {
            // Without a connection nothing is sent; the message's retry action calls
            // onClickRetryButton, which decides how to try again.
            SnackBarHelper.show(getView(), R.string.no_connection_error_text, R.string.retry, this::onClickRetryButton);
        }
    }

    protected void showError(@StringRes int messageId) {
        SnackBarHelper.show(getView(), getString(messageId));
    }

    /**
     * Opens the login screen; after a successful login the own profile is reloaded.
     */
    protected void startAuth() {
        LoginActivity.startAuth(activity, REQUEST_CODE_AUTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login leaves the profile alone; only RESULT_OK for the login
        // request triggers updateProfile.
        if (requestCode == REQUEST_CODE_AUTH && resultCode == Activity.RESULT_OK) {
            getComponent().getPresenter().updateProfile();
        }
    }

    /**
     * The result of a created post: its id, its two language ids and its type.
     */
    @NonNull
    protected Intent intentCreatePost(long postId, int sourceLanguageId, int targetLanguageId, @NonNull PostType postType) {
        // The action is FeedFragment.EXTRA_POST_CREATED, so only receivers registered for it get
        // the result.
        Intent intent = new Intent(FeedFragment.EXTRA_POST_CREATED);
        intent.putExtra(PostActivity.KEY_POST_ID, postId);
        // Languages travel as one array in source-then-target order: source 3 and target 7 give
        // {3, 7}.
        intent.putExtra(FeedFragment.KEY_LANGS_ID, new int[]{sourceLanguageId, targetLanguageId});
        intent.putExtra(FeedFragment.KEY_POST_TYPE, postType);
        return intent;
    }

    protected void sendCreatePostBroadcast(@NonNull Intent intent) {
        activity.sendBroadcast(intent);
    }

    /**
     * Each language of the post is added to the feed's languages, checked, so the new post shows
     * in the feed.
     */
    protected void addPostLanguageToFeedFilterLanguages(@NonNull int[] languageIds) {
        // A new FeedLangData is made on every call; ids not found among its languages are skipped,
        // not added.
        FeedLangData feedLangData = new FeedLangData();
        for (int languageId : languageIds) {
            Language language = Language.search(languageId, feedLangData.getLangs());
            if (language != null) {
                // Each language found is stored as selected, replacing an existing entry for it or
                // adding a new one.
                feedLangData.addOrUpdateSelectedLangs(new FeedLanguage(language, true));
            }
        }
    }
}
