/*
 * Mutable state for one post: the raw Post, its id, the user map, the author and info header
 * models, and the comment rows. Setters fill it in, and getFormatted flattens it into BasicItem
 * rows for an adapter. like, unlike, addComment and removeComment each update the Post, the
 * InfoViewModel and the comment list together so counters and flags stay in step. isEmpty reports
 * true until the post, author and info are all set.
 */
package com.mitavik.mobile.lingvolive.feed.base.ui.model;

import com.mitavik.mobile.lingvolive.feed.adapter.BasicItem;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.feed.author.model.AuthorViewModel;
import com.mitavik.mobile.lingvolive.feed.base.CommentsMapper;
import com.mitavik.mobile.lingvolive.feed.comment.empty.model.CommentEmptyViewModel;
import com.mitavik.mobile.lingvolive.feed.comment.summary.model.CommentSummaryViewModel;
import com.mitavik.mobile.lingvolive.feed.comment.ui.model.CommentViewModel;
import com.mitavik.mobile.lingvolive.feed.info.model.InfoViewModel;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BasePostViewModel implements EmptyViewModel, Serializable {
    private Post mPost;
    private Long mPostId;
    private Map<String, User> mUsers;
    private AuthorViewModel mAuthor;
    private InfoViewModel mInfo;
    private List<CommentViewModel> mComments;

    public Post getPost() {
        return mPost;
    }

    public void setPost(Post post) {
        mPost = post;
    }

    public Long getPostId() {
        return mPostId;
    }

    public void setPostId(Long postId) {
        mPostId = postId;
    }

    public Map<String, User> getUsers() {
        return mUsers;
    }

    public void setUsers(Map<String, User> users) {
        mUsers = users;
    }

    public void setAuthor(AuthorViewModel author) {
        mAuthor = author;
    }

    public InfoViewModel getInfo() {
        return mInfo;
    }

    public void setInfo(InfoViewModel info) {
        mInfo = info;
    }

    public List<CommentViewModel> getComments() {
        return mComments;
    }

    public void setComments(List<CommentViewModel> comments) {
        mComments = comments;
    }

    @Override
    public boolean isEmpty() {
        return mPost == null
                || mAuthor == null
                || mInfo == null;
    }

    /**
     * Rows are produced only when author and info are both set, in this order: author (type 3),
     * info (type 4), then the comment section.
     */
    public List<BasicItem> getFormatted() {
        List<BasicItem> result = new LinkedList<>();

        if (mAuthor != null && mInfo != null) {
            result.add(new BasicItem(3, mAuthor));
            result.add(new BasicItem(4, mInfo));
            result.addAll(getFormattedComments());
        }

        return result;
    }

    /**
     * Acts only when id equals the stored post id; the comparison unboxes mPostId, so it must
     * already be set. The displayed counter is read back from the Post after like() has updated
     * it.
     */
    public void like(long id) {
        if (id == mPostId) {
            mPost.like();
            mInfo.setLiked(true);
            mInfo.setLikeCounter(mPost.getLikeCount());
        }
    }

    public void unlike(long id) {
        if (id == mPostId) {
            mPost.unLike();
            mInfo.setLiked(false);
            mInfo.setLikeCounter(mPost.getLikeCount());
        }
    }

    /**
     * Needs mPost, mInfo, mComments and the user map to be set. The new row is dated now and
     * mention-marked against the post's users. It is flagged first only if the list was empty, and
     * a missing preview picture gives image -1.
     */
    public void addComment(long commentId, String text, Profile profile) {
        ProfileData profileData = profile.getCommonData();
        String formattedText = CommentsMapper.highlightWithUsers(text, getUsers());
        int imageId = profileData.getUserPicPreview() == null
                ? -1
                : profileData.getUserPicPreview().getId();

        CommentViewModel viewModel = new CommentViewModel(
                new Date(),
                formattedText,
                profileData.getFullName(),
                imageId,
                profile.getId(),
                mComments.isEmpty(),
                commentId);

        mPost.commentAdded();
        mInfo.setCommented();

        mComments.add(viewModel);
    }

    /**
     * A single pass finds the row to drop and checks whether the same user still has another
     * comment, which decides the info commented flag. For example, if a user has comments 5 and 7
     * and comment 5 is removed, remain is true and the flag stays set.
     */
    public void removeComment(long commentId, String userId) {
        CommentViewModel model = null;
        boolean remain = false;

        for (CommentViewModel commentModel : mComments) {
            if (commentModel.getCommentId() == commentId) {
                mInfo.commentRemoved();
                model = commentModel;
            } else if (userId.equals(commentModel.getUserId())) {
                remain = true;
            }
        }

        mPost.commentRemoved();
        mComments.remove(model);

        mInfo.setCommented(remain);
    }

    /**
     * A summary row carrying the comment count comes first, followed by each comment as type 1.
     * The head row is re-flagged as first here because removals can leave a later comment at the
     * front. With no comments, a single empty-placeholder row of type 6 is returned instead.
     */
    private List<BasicItem> getFormattedComments() {
        LinkedList<BasicItem> result = new LinkedList<>();

        if (mComments != null && !mComments.isEmpty()) {
            result.add(new BasicItem(2,
                    new CommentSummaryViewModel(mComments.size())));

            mComments.get(0).setFirstComment(true);
            for (CommentViewModel comment : mComments) {
                result.add(new BasicItem(1, comment));
            }
        } else {
            result.add(new BasicItem(6, new CommentEmptyViewModel()));
        }

        return result;
    }
}
