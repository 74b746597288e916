/*
 * Builds the counters model for one post from a RichPost: the post is looked up by id in the
 * RichPost's post map, its like and comment counts are copied, and the post object is attached to
 * the model afterwards. For question posts the comment counter is replaced by the size of the
 * loaded comments map. The commented flag is true when any comment id listed on the post belongs
 * to the current user.
 */
package com.mitavik.mobile.lingvolive.feed.info.mapper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.feed.api.entity.Comment;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.info.model.InfoViewModel;

import java.util.Map;

public class InfoMapper {

    @NonNull
    public InfoViewModel map(@NonNull RichPost richPost, @NonNull String currentUserId) {
        // The post map must hold an entry for getPostId(); otherwise post is null and the next
        // line throws.
        Post post = richPost.getPosts().get(richPost.getPostId());

        int commentCounter = post.getCommentCount();

        if (post.getPostType() == PostType.Question)
            // For questions the counter is the number of loaded comments
            commentCounter = richPost.getComments().size();

        return setPost(new InfoViewModel(
                post.getLikeCount(),
                  commentCounter,
                post.getPostType(),
                post.getId(),
                post.isLiked(),
                isMyComment(richPost.getComments(), currentUserId, post.getCommentIds())
        ), post);
    }


    private InfoViewModel setPost(InfoViewModel infoViewModel, Post post) {
        infoViewModel.setPost(post);
        return infoViewModel;
    }

    /**
     * Scans the post's comment ids in order and returns true at the first loaded comment whose
     * author id equals currentUserId; a null id array, ids missing from the map or no matching
     * author give false.
     */
    private boolean isMyComment(@NonNull Map<Long, Comment> comments, @NonNull String currentUserId, long[] commentIds) {
        if (commentIds != null) {
            for (long id : commentIds) {
                Comment comment = comments.get(id);
                if (comment != null && TextUtils.equals(comment.getAuthorId(), currentUserId))
                    return true;
            }
        }
        return false;
    }
}
