/*
 * Builds the notification screen model from a page that carries notifications and lookup maps of
 * posts, comments and users. For each notification, map() resolves the event object as a post or a
 * comment by the same event id, finds the acting user, and finds the root post with its author.
 * createNotificationItemViewModel() then picks a view holder type code and a payload from the
 * subscription type and the event type. Notifications that resolve to neither a post nor a
 * comment, or to a type combination with no row type, are left out. The page's cursor and
 * more-items flag are copied unchanged.
 */
package com.mitavik.mobile.lingvolive.notification.view.viewmodel.mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.feed.api.entity.Comment;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.notification.model.entity.EventObjectType;
import com.mitavik.mobile.lingvolive.notification.model.entity.Notification;
import com.mitavik.mobile.lingvolive.notification.model.entity.NotificationPage;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationItemViewModel;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationViewModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationMapperImpl implements NotificationMapper {

    @NonNull
    @Override
    public NotificationViewModel map(@NonNull NotificationPage notificationPage) {
        NotificationViewModel notificationViewModel = new NotificationViewModel();
        // The result keeps the page's notification order, minus the entries that are skipped.
        List<NotificationItemViewModel> notificationViewModels = new ArrayList<>();
        for (Notification notification : notificationPage.getNotifications()) {

            // The same event id is tried in both the post map and the comment map, so either one,
            // both or neither may be found.
            Post post = notificationPage.getPosts().get(notification.getEventObjectId());
            Comment comment = notificationPage.getComments().get(notification.getEventObjectId());
            long postId = notification.getRootPostId();

            // The acting user is the event post's author when a post matched, otherwise the
            // comment's author. This lookup runs before the post is replaced below, so for a
            // comment event the user stays the commenter.
            String authorId = post != null ? post.getAuthorId() : comment != null ? comment.getAuthorId() : String.valueOf(postId);
            User user = notificationPage.getUsers().get(authorId);

            // For a comment event under a comment subscription with no matching post, the post
            // becomes the one the comment belongs to. The default case of the Comment branch reads
            // this post's type.
            if (post == null && notification.getSubscriptionObjectType() == EventObjectType.Comment
                    && comment != null) {
                post = notificationPage.getPosts().get(comment.getPostId());
            }

            // Notifications whose event id matched neither map are skipped here.
            if (post != null || comment != null) {
                Post rootPost = notificationPage.getPosts().get(postId);
                // authorId is reused for the root post's author and falls back to the comment's
                // author. This user drives the own-answer check for answers under a comment
                // subscription.
                authorId = rootPost != null ? rootPost.getAuthorId() : comment != null ? comment.getAuthorId() : null;
                User authorUser = authorId != null ? notificationPage.getUsers().get(authorId) : null;
                NotificationItemViewModel notificationItemViewModel = createNotificationItemViewModel(notification, user, post, comment, postId, authorUser, rootPost);
                // A null item means the type combination has no row type, so the notification is
                // dropped.
                if (notificationItemViewModel != null) {
                    notificationViewModels.add(notificationItemViewModel);
                }
            }
        }
        notificationViewModel.setNotificationViewModels(notificationViewModels);
        notificationViewModel.setCursor(notificationPage.getCursor());
        notificationViewModel.setHasMoreItems(notificationPage.isHasMoreItems());

        return notificationViewModel;
    }

    /**
     * Chooses the row's type code and payload by subscription type, then by event type. Answers
     * carry the post, comments carry the comment, and every row receives the root post id.
     * Combinations that are not listed return null, which map() filters out.
     */
    @NonNull
    private NotificationItemViewModel createNotificationItemViewModel(@NonNull Notification notification,
                                                                      @NonNull User user,
                                                                      @NonNull Post post,
                                                                      @NonNull Comment comment,
                                                                      long postId,
                                                                      @Nullable User rootPostUser,
                                                                      @NonNull Post rootPost) {
        NotificationItemViewModel notificationItemViewModel = null;
        long id = notification.getId();
        boolean isViewed = notification.isViewed();
        switch (notification.getSubscriptionObjectType()) {
            // Under a Question subscription, an Answer gives 105 with the post and a Comment gives
            // 108 with the comment.
            case Question:
                switch (notification.getEventObjectType()) {
                    case Answer:
                        notificationItemViewModel = new NotificationItemViewModel<>(105, id, isViewed, user, post, postId);
                        break;
                    case Comment:
                        notificationItemViewModel = new NotificationItemViewModel<>(108, id, isViewed, user, comment, postId);
                        break;
                }
                break;
            case Comment:
                switch (notification.getEventObjectType()) {
                    // Example: if the root post author's id equals the signed-in profile's user
                    // id, an Answer event gives 105. Any other root author, or an unknown one,
                    // gives 104. Both carry the post.
                    case Answer:
                        if (rootPostUser != null &&
                                TextUtils.equals(rootPostUser.getId(), Profile.getInstance().getUserEntity().getId())) {
                            //answer to your answer
                            notificationItemViewModel = new NotificationItemViewModel<>(105, id, isViewed, user, post, postId);
                        } else {
                            //answer to answer
                            notificationItemViewModel = new NotificationItemViewModel<>(104, id, isViewed, user, post, postId);
                        }
                        break;
                    case Comment:
                        // The type comes from the root post's type; without a root post the item
                        // stays null. Post types other than the three listed leave the item null.
                        if (rootPost == null) break;
                        switch (rootPost.getPostType()) {
                            case Question:
                                notificationItemViewModel = new NotificationItemViewModel<>(101, id, isViewed, user, comment, postId);
                                break;
                            case Translation:
                                notificationItemViewModel = new NotificationItemViewModel<>(102, id, isViewed, user, comment, postId);
                                break;
                            case Note:
                                notificationItemViewModel = new NotificationItemViewModel<>(103, id, isViewed, user, comment, postId);
                                break;
                        }
                        break;
                    // Other event types take the code from the event post's type: 101 for
                    // Question, 102 for Translation and 103 for Note, with the comment as payload.
                    // This post may be the one that map() found through the comment.
                    default:
                        switch (post.getPostType()) {
                            case Question:
                                notificationItemViewModel = new NotificationItemViewModel<>(101, id, isViewed, user, comment, postId);
                                break;
                            case Translation:
                                notificationItemViewModel = new NotificationItemViewModel<>(102, id, isViewed, user, comment, postId);
                                break;
                            case Note:
                                notificationItemViewModel = new NotificationItemViewModel<>(103, id, isViewed, user, comment, postId);
                                break;
                        }
                        break;
                }
                break;
            // Under an Answer subscription, an Answer gives 104 and a Comment gives 106.
            case Answer:
                switch (notification.getEventObjectType()) {
                    case Answer:
                        notificationItemViewModel = new NotificationItemViewModel<>(104, id, isViewed, user, post, postId);
                        break;
                    case Comment:
                        notificationItemViewModel = new NotificationItemViewModel<>(106, id, isViewed, user, comment, postId);
                        break;
                }
                break;
            // Translation and Note subscriptions only produce rows for comments, 109 and 107
            // respectively; subscription types with no case produce no row.
            case Translation:
                switch (notification.getEventObjectType()) {
                    case Comment:
                        notificationItemViewModel = new NotificationItemViewModel<>(109, id, isViewed, user, comment, postId);
                        break;
                }
                break;
            case Note:
                switch (notification.getEventObjectType()) {
                    case Comment:
                        notificationItemViewModel = new NotificationItemViewModel<>(107, id, isViewed, user, comment, postId);
                        break;
                }
                break;
        }
        return notificationItemViewModel;
    }
}
