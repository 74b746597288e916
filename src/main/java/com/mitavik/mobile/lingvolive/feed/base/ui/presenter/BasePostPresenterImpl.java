/*
 * Drives a single post screen: it fills the shared view model from a RichPost, pushes it to the
 * attached PostView, and keeps it in step with comment, like and tutor-card changes. onCreate
 * either shows a RichPost passed in the arguments at once or, when that post is empty, shows just
 * its id. Both routes then call loadPost(long), which refetches the post, maps it through
 * mapCommonItems, sets the title, scrolls on the first load only and marks related notifications
 * viewed. Comment and like changes are broadcast on the PostBus so other screens see them.
 * attachView must run before any request, since it builds the error handler.
 */
package com.mitavik.mobile.lingvolive.feed.base.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.api.interactor.CommentInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;
import com.mitavik.mobile.lingvolive.feed.author.mapper.AuthorMapper;
import com.mitavik.mobile.lingvolive.feed.base.CommentsMapper;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.info.mapper.InfoMapper;
import com.mitavik.mobile.lingvolive.feed.post.error.PostErrorMapper;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostView;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.PostViewModel;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.push.fcm.FcmPushNotification;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.solrelia.rxmvpandroid.core.utils.error.HandleError;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePostPresenterImpl extends CommonPostPresenterImpl<PostViewModel, PostView> implements BasePostPresenter {
    /**
     * Holds this class's requests (comments, loading, viewed marking); it is a separate set from
     * the private one in the parent class.
     */
    protected final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private final CommentsMapper mCommentsMapper;
    private final AuthorMapper mAuthorMapper;
    private final InfoMapper mInfoMapper;
    private final Profile mProfile;
    private final CommentInteractor mCommentInteractor;
    private final PostErrorMapper mErrorMapper;
    private final SetAsViewed mSetAsViewed;
    private final NotificationUpdater mNotificationUpdater;

    /**
     * Scroll targets read from the launch arguments; 0 means none, as scrollTo only acts on ids
     * above 0.
     */
    private long mAnswerId;
    private long mCommentId;
    private boolean mScrollToComment;

    /**
     * True until setRefreshed is called, so only loads before the first refresh scroll to the
     * requested answer or comment.
     */
    private boolean mIsFirst;
    /**
     * Passed to applyOpBeforeAndAfter in loadPost; they read view when run, so a view must be
     * attached at that moment.
     */
    private Runnable mShowLoading = () -> view.showLoading();
    private Runnable mHideLoading = () -> view.hideLoading();

    public BasePostPresenterImpl(@NonNull Profile profile,
                                 @NonNull LingvoLivePostsApi postsApi,
                                 @NonNull CommentsMapper commentsMapper,
                                 @NonNull AuthorMapper authorMapper,
                                 @NonNull InfoMapper infoMapper,
                                 @NonNull ComplaintInteractor complaintInteractor,
                                 @NonNull RemovePostInteractor removePostInteractor,
                                 @NonNull CommentInteractor commentInteractor,
                                 @NonNull TutorCardHelper tutorCardHelper,
                                 @NonNull PostErrorMapper postErrorMapper,
                                 @NonNull PostBus postBus,
                                 @NonNull SetAsViewed setAsViewed,
                                 @NonNull NotificationUpdater notificationUpdater) {
        super(postsApi, complaintInteractor, removePostInteractor, tutorCardHelper, postBus);
        mCommentsMapper = commentsMapper;
        mAuthorMapper = authorMapper;
        mInfoMapper = infoMapper;
        mProfile = profile;
        mCommentInteractor = commentInteractor;
        mErrorMapper = postErrorMapper;
        mSetAsViewed = setAsViewed;
        mNotificationUpdater = notificationUpdater;
        mIsFirst = true;
    }

    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        // Arguments are read only on a fresh start; after a restore nothing is read or loaded
        // here.
        if(savedInstanceState == null && arguments != null) {
            RichPost richPost = (RichPost) arguments.getSerializable(PostActivity.KEY_POST);
            mAnswerId = arguments.getLong(PostActivity.KEY_ANSWER_ID);
            mCommentId = arguments.getLong(PostActivity.KEY_COMMENT_ID);
            mScrollToComment = arguments.getBoolean(PostActivity.KEY_SCROLL_TO_COMMENTS);
            if (richPost != null) {
                // An empty RichPost carries only the id, so the view gets a model holding just
                // that id before the network load fills it; the title is set only if the model
                // already holds a post.
                if (richPost.isEmpty()) {
                    data.setPostId(richPost.getPostId());
                    view.setData(data);
                    if (data.getPost() != null) {
                        setTitle(data.getPost().getPostType());
                    }
                    view.showContent();
                    loadPost(richPost.getPostId());
                } else {
                    // A full RichPost is shown at once and then refreshed from the server.
                    loadPost(richPost);
                }
            }
        }
    }

    @Override
    public void setRefreshed() {
        mIsFirst = false;
    }

    private void setAsViewed(long postId, long answerId, long commentId) {
        // The next value is ignored; only on completion are notifications refreshed and the push
        // notification for this post, answer and comment hidden. The answer and comment ids reach
        // only hideNotification, not the viewed request.
        mSubscriptions.add(mSetAsViewed.get(postId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(aVoid -> {}, handleError::handle, () -> {
                    mNotificationUpdater.tryUpdate();
                    FcmPushNotification.hideNotification(LingvoLiveApplication.getContext(), postId, answerId, commentId);
                }));
    }


    @Override
    public void addComment(@NonNull String text) {
        // Needs a loaded post, since data.getPost() is read when the call is made. On success the
        // server-returned comment id is added to the local model with the current profile as
        // author, the post is broadcast, and the view is refreshed, including whether any comments
        // remain.
        mSubscriptions.add(mCommentInteractor.addComment(data.getPost().getId(), text)
                .compose(RxTransformers.applySchedulers())
                .subscribe(commentId -> {
                    data.addComment(commentId, text, mProfile);
                    notifyCommentChanged();
                    view.hasComments(!data.getComments().isEmpty());
                    view.setData(data);
                    view.showContent();
                    view.navigateCommentPosted();
                }, handleError::handle));
    }

    @Override
    public void removeComment(long commentId) {
        // On success the comment is dropped locally by id together with the profile id, then the
        // same broadcast and view refresh as in addComment run.
        mSubscriptions.add(mCommentInteractor.remove(commentId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(aVoid -> {
                    data.removeComment(commentId, mProfile.getId());
                    notifyCommentChanged();
                    view.hasComments(!data.getComments().isEmpty());
                    view.setData(data);
                    view.showContent();
                    view.navigateCommentPosted();
                }, handleError::handle));
    }

    private void notifyCommentChanged() {
        // Broadcasts the whole post so other screens pick up the changed comments.
        Post post = data.getPost();
        postBus.notifyPostUpdated(post);
    }

    private void setTitle(@NonNull PostType postType) {
        // 0 marks no match: a post type outside these three cases leaves the current title as it
        // is.
        int titleId = 0;
        switch (postType) {
            case Question:
                titleId = R.string.post_title_question;
                break;
            case Note:
                titleId = R.string.post_title_note;
                break;
            case Translation:
                titleId = R.string.post_title_translation;
                break;
        }
        if (titleId != 0) {
            view.setTitle(titleId);
        }
    }

    @Override
    public void attachView(@NonNull PostView view) {
        super.attachView(view);

        // Rebuilt on every attach so errors go to the newly attached view, mapped through
        // mErrorMapper.
        handleError = HandleError.builder(this.view, PostView.PostError.class)
                .addMapper(mErrorMapper)
                .build();
    }

    @Override
    protected void modifyDataOnLike(long postId, boolean liked) {
        // The local like state changes first, then the post found by getPostById is broadcast.
        if (liked) {
            data.like(postId);
        } else {
            data.unlike(postId);
        }

        notifyPostLiked(postId);
    }

    @Override
    protected void modifyDataOnTutorCardAdded(Translation translation) {
        data.getInfo().setTutorCardAdded();

        // Only the first answer whose post id equals the translation id is marked modified; the
        // loop stops there.
        for (QuestionAnswerViewModel item : data.getAnswers()) {
            if (item.getPost().getId() == translation.getId()) {
                item.setModified();
                break;
            }
        }
    }

    private void notifyPostLiked(long postId) {
        // When getPostById returns null nothing is broadcast.
        Post post = getPostById(postId);
        if (post != null) {
            postBus.notifyPostUpdated(post);
        }
    }

    protected abstract Post getPostById(long post);

    @Override
    public void loadPost(long postId) {
        // Fetches the post, maps it into data on the way through, and wraps the request with
        // mShowLoading and mHideLoading. On success the view is redrawn, the comment editor shown,
        // the scroll applied only while mIsFirst holds, and the post marked viewed.
        mSubscriptions.add(postsApi.getPost(postId)
                .map(this::mapCommonItems)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers
                        .applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                .subscribe(richPost -> {
                    view.setData(data);
                    setTitle(data.getPost().getPostType());
                    view.hasComments(!data.getComments().isEmpty());
                    view.showContent();
                    view.setVisibleEditComment(true);
                    if (mIsFirst) {
                        scrollTo(mAnswerId, mCommentId, mScrollToComment);
                    }
                    setAsViewed(data.getPostId(), mAnswerId, mCommentId);
                }, throwable -> {
                    handleError.handle(throwable);
                    // The comment editor is hidden only if no post has been shown yet, so a failed
                    // refresh keeps an already displayed post editable.
                    if (data == null || data.getPost() == null) {
                        view.setVisibleEditComment(false);
                    }
                }));
    }

    private void scrollTo(long answerId, long commentId, boolean scrollToComment) {
        // The first matching case wins: an answer id above 0 beats a comment id, and either beats
        // the scroll-to-comments flag. Example: answer 0, comment 42, flag true scrolls to comment
        // 42.
        if (answerId > 0) {
            view.scrollToAnswer(mAnswerId);
        } else if (commentId > 0) {
            view.scrollToComment(mCommentId);
        } else if (scrollToComment) {
            view.scrollToFirstComment();
        }
    }

    public void loadPost(RichPost richPost) {
        // Shows the given post at once, then loadPost(long) refreshes it, running mapCommonItems
        // again on the fetched copy.
        mapCommonItems(richPost);
        view.setData(data);
        setTitle(data.getPost().getPostType());
        view.showContent();

        loadPost(richPost.getPostId());
    }

    @NonNull
    protected RichPost mapCommonItems(@NonNull RichPost richPost) {
        // Overwrites author, info, comments, post, users and id in data; the post is looked up in
        // the RichPost's posts by its post id. Returns the same RichPost so it can sit inside an
        // Observable map.
        data.setAuthor(mAuthorMapper.map(richPost));
        data.setInfo(mInfoMapper.map(richPost, mProfile.getId()));
        data.setComments(mCommentsMapper.map(richPost));
        data.setPost((Post) richPost.getPosts().get(richPost.getPostId()));
        data.setUsers(richPost.getUsers());
        data.setPostId(richPost.getPostId());

        return richPost;
    }
}
