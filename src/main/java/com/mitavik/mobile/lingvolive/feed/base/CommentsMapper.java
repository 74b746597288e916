/*
 * Turns the comments of a RichPost into CommentViewModel rows and marks user mentions in comment
 * text. A "First Last" name is built once for every user in the RichPost, and each comment's text
 * has its "@name" occurrences rewritten before it goes into a row. Question posts take every
 * comment from the comment map sorted by creation time. Other posts follow the order of the post's
 * comment id list. The static highlightWithUsers applies the same marking to text outside a
 * RichPost, as BasePostViewModel does for newly added comments.
 */
package com.mitavik.mobile.lingvolive.feed.base;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.Comment;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.feed.comment.ui.model.CommentViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CommentsMapper {
    private static String highlightUsers(@NonNull String value, @NonNull Iterable<String> names) {
        for (String name : names) {
            value = value.replace("@" + name, "#" + "\u25BA" + name + "\u25C4" + "#");
        }

        return value;
    }

    /**
     * Produces one "First Last" string per user in the map's value order, keeping duplicates.
     */
    private static List<String> makeNames(@NonNull Map<String, User> users) {
        List<String> result = new LinkedList<>();
        for (User value : users.values()) {
            result.add(value.getFirstName() + " " + value.getLastName());
        }

        return result;
    }

    public static String highlightWithUsers(@NonNull String value, @NonNull Map<String, User> users) {
        return highlightUsers(value, makeNames(users));
    }

    public List<CommentViewModel> map(@NonNull final RichPost richPost) {
        final List<CommentViewModel> result = new LinkedList<>();
        final List<String> names = makeNames(richPost.getUsers());

        Post post = richPost.getPosts().get(richPost.getPostId());
        // Non-question posts need both the comment id list and a non-empty comment map. Each id is
        // looked up in the map, and result.isEmpty() is true only while building the first row, so
        // only that row is flagged as the first comment.
        if (post.getPostType() != PostType.Question) {
            if (post.getCommentIds() != null && richPost.getComments() != null
                    && !richPost.getComments().isEmpty()) {
                for (long commentId : post.getCommentIds()) {
                    result.add(map(
                            richPost.getComments().get(commentId),
                            richPost,
                            names,
                            result.isEmpty()));
                }
            }

        } else {
            // Question posts ignore getCommentIds and take every comment in the map, in ascending
            // creation time, so the earliest one becomes the first row.
            if (!richPost.getComments().isEmpty()) {

                final Comparator<Comment> comparator = (comment1, comment2)
                        -> Long.compare(comment1.getCreatedTime().getTime(),
                        comment2.getCreatedTime().getTime());

                List<Comment> comments = new LinkedList<>(richPost.getComments().values());
                Collections.sort(comments, comparator);

                for (Comment comment : comments) {
                    result.add(map(comment, richPost, names, result.isEmpty()));
                }
            }
        }
        return result;
    }

    private CommentViewModel map(
            @NonNull final Comment comment,
            @NonNull final RichPost richPost,
            @NonNull final Iterable<String> names,
            boolean firstComment) {
        User user = richPost.getUsers().get(comment.getAuthorId());

        String name = user.getFirstName() + " " + user.getLastName();
        // An author without a picture gets image 0 here, unlike the -1 used by AuthorMapper.
        long image = user.getPicture() == null
                ? 0
                : user.getPicture().getImageContentId();
        final String text = highlightUsers(comment.getText(), names);
        return new CommentViewModel(
                comment.getCreatedTime(),
                text,
                name,
                image,
                user.getId(),
                firstComment,
                comment.getId()
        );
    }
}
