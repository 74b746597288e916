/*
 * Drives the single-post screen. When a post loads, mapCommonItems lets PostMapper fill the
 * type-specific parts of the shared PostViewModel before the base presenter maps the common items.
 * The model lives in the inherited data field and is mutated and reassigned in place. Each change
 * (expand toggle, like on an answer, added or removed post) ends by pushing data to the view with
 * setData and then calling showContent. Likes and removals are extended to reach a question's
 * answers, and getPostById finds either the main post or any answer by id.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.view.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.api.interactor.CommentInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;
import com.mitavik.mobile.lingvolive.feed.author.mapper.AuthorMapper;
import com.mitavik.mobile.lingvolive.feed.base.CommentsMapper;
import com.mitavik.mobile.lingvolive.feed.base.ui.presenter.BasePostPresenterImpl;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.bus.PostRemovedModel;
import com.mitavik.mobile.lingvolive.feed.info.mapper.InfoMapper;
import com.mitavik.mobile.lingvolive.feed.post.error.PostErrorMapper;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostView;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.PostViewModel;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.mapper.PostMapper;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.solrelia.rxmvpandroid.core.view.presenter.RestorablePresenter;

public class PostPresenterImpl extends BasePostPresenterImpl implements PostPresenter, RestorablePresenter<PostViewModel> {
    private final PostMapper mMapper;

    public PostPresenterImpl(@NonNull Profile profile,
                             @NonNull PostMapper mapper,
                             @NonNull LingvoLivePostsApi api,
                             @NonNull CommentsMapper commentsMapper,
                             @NonNull AuthorMapper authorMapper,
                             @NonNull InfoMapper infoMapper,
                             @NonNull ComplaintInteractor complaintInteractor,
                             @NonNull RemovePostInteractor removePostInteractor,
                             @NonNull CommentInteractor commentInteractor,
                             @NonNull TutorCardHelper tutorCardHelper,
                             @NonNull PostErrorMapper postErrorMapper,
                             @NonNull PostBus bus,
                             @NonNull SetAsViewed setAsViewed,
                             @NonNull NotificationUpdater notificationUpdater) {
        super(profile, api, commentsMapper, authorMapper, infoMapper, complaintInteractor, removePostInteractor, commentInteractor, tutorCardHelper, postErrorMapper, bus, setAsViewed, notificationUpdater);
        // data is created empty here so mapCommonItems has a model to fill on the first load;
        // PostMapperImpl mutates and returns the same instance it is given.
        mMapper = mapper;
        data = new PostViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @NonNull
    @Override
    protected RichPost mapCommonItems(@NonNull RichPost richPost) {
        // Fills the note, translation or question parts of data before the base class maps the
        // common items; the returned post is whatever the base mapping returns.
        data = mMapper.map(data, richPost);
        return super.mapCommonItems(richPost);
    }

    @Override
    public void expandAnswers(boolean expand) {
        // Only the expand flag changes, but the whole model is sent to the view again.
        data.getExpand().setExpanded(expand);
        ((PostView) view).setData(data);
        view.showContent();
    }

    @Override
    protected void likeOrUnlike(long postId, boolean like) {
        // After the base call, every answer of a question is scanned, and each one whose post id
        // matches gets its own like request and counter update.
        super.likeOrUnlike(postId, like);
        for (QuestionAnswerViewModel answer : this.data.getAnswers()) {
            if (answer.getPost().getId() == postId) {
                likeOrUnlikeTranslationInQuestion(postId, like, answer);
            }
        }
    }

    @Override
    protected void modifyDataOnPostRemoved(@NonNull PostRemovedModel info) {
        // Navigation happens only for removals the user made. Removing the main post calls
        // navigateRemovalSuccess, and removing any other post shows navigateRemovalSuccessToast;
        // the model is updated in both cases.
        if (info.isRemovedByUser()) {
            if (info.getPostId() == data.getPostId()) view.navigateRemovalSuccess();
            else view.navigateRemovalSuccessToast();
        }
        // postRemoved only drops a matching answer, so when the main post itself was removed the
        // answer list stays as it was.
        data = mMapper.postRemoved(data, info.getPostId());
        ((PostView) view).setData(data);
        view.showContent();
    }

    @Override
    protected Post getPostById(long postId) {
        // The main post is checked first, then each answer in list order; null comes back when no
        // post shown here has that id.
        if (postId == data.getPostId()) {
            return data.getPost();
        } else {
            for (QuestionAnswerViewModel answer : data.getAnswers()) {
                if (answer.getPost().getId() == postId) {
                    return answer.getPost();
                }
            }
        }
        return null;
    }

    @Override
    protected void modifyDataOnPostAdded(@NonNull Post post) {
        // The mapper appends the post as an answer only when it is a translation to this question;
        // otherwise data comes back unchanged and is still sent to the view.
        data = mMapper.postAdded(data, post);

        ((PostView) view).setData(data);
        view.showContent();
    }

    private void likeOrUnlikeTranslationInQuestion(long postId, boolean like, @NonNull QuestionAnswerViewModel answer) {
        // Sends a separate like or unlike request for one answer, applying
        // RxTransformers.applySchedulers; the subscription is kept in mSubscriptions with the
        // others, and errors go to handleError.
        mSubscriptions.add(likeUnlike(postId, like)
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                            // The counter is adjusted locally rather than reread: an answer at 4
                            // likes shows 5 after a like and 3 after an unlike.
                            answer.setLikeCounter(answer.getLikeCounter() + (like ? 1 : -1));
                            answer.setLiked(like);

                            if (like) {
                                answer.getPost().like();
                            } else {
                                answer.getPost().unLike();
                            }

                            ((PostView) view).setData(data);
                            view.showContent();
                        },
                        handleError::handle));
    }
}
