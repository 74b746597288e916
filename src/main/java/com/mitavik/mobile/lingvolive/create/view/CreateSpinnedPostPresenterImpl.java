/*
 * Presenter base that sets up the create-post model and keeps it in step with dialog and language
 * choices. onCreate chooses between post-based and default setup, both left to subclasses; the
 * update methods dereference mData, so it must be set before they run. Each update writes into
 * mData, hands it to the view and calls showContent to redraw.
 */
package com.mitavik.mobile.lingvolive.create.view;

import android.os.Bundle;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;

import java.util.LinkedList;
import java.util.List;

public abstract class CreateSpinnedPostPresenterImpl<V extends CreateSpinnedPostView,
        M extends CreateSpinnedPostViewModel> extends CreatePostPresenter<V>
        implements CreateSpinnedPostPresenter, UpdateUIOnLangChange, Presenter<V> {

    protected M mData;
    protected LangData mLangData;

    protected CreateSpinnedPostPresenterImpl(LangData langData) {
        this.mLangData = langData;
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // An existing post is used only on a fresh start; when state is restored or KEY_POST is
        // absent, the default path runs with the request string, or with null when there are no
        // arguments or no such key.
        if (arguments != null && savedInstanceState == null && arguments.containsKey(PostActivity.KEY_POST)) {
            Post post = (Post) arguments.getSerializable(PostActivity.KEY_POST);
            initPostData(post);
        } else {
            String requestString = arguments == null ? null : arguments.getString("KEY_STRING_REQUESTSS", null);
            initDefaultPostData(requestString);
        }
    }

    protected abstract void initPostData(Post post);

    protected abstract void initDefaultPostData(String requestString);

    @Override
    public void onTopicsUpdated(List<String> topics) {
        // A null list becomes an empty one, so the model never holds null topics from here.
        mData.setTopics(topics == null ? new LinkedList<>() : topics);
        mView.setData(mData);
        mView.showContent();
    }

    @Override
    public void onPartOfSpeechUpdated(String partOfSpeech) {
        mData.setPartOfSpeech(partOfSpeech);
        mView.setData(mData);
        mView.showContent();
    }

    /**
     * Copies the current LangData language id for one side: true updates the source id, false the
     * target id.
     */
    @Override
    public void updateLangInViews(boolean sourceCase) {
        if (sourceCase) {
            Language source = mLangData.getSourceLang();
            mData.setSourceLanguageId(source.getLangId());
        } else {
            Language target = mLangData.getTargetLang();
            mData.setTargetLanguageId(target.getLangId());
        }
        mView.setData(mData);
        mView.showContent();
    }
}
