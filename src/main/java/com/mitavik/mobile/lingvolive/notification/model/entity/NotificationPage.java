/*
 * Holds one page of notifications with a cursor and a hasMoreItems flag. It also keeps maps of
 * posts and comments keyed by Long and users keyed by String. The getters return the stored array
 * and maps themselves rather than copies, so any change made through them alters this page.
 */
package com.mitavik.mobile.lingvolive.notification.model.entity;

import com.mitavik.mobile.lingvolive.feed.api.entity.Comment;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;

import java.util.Map;

public class NotificationPage {

    String cursor;
    boolean hasMoreItems;
    Notification[] notifications;
    Map<Long, Post> posts;
    Map<String, User> users;
    Map<Long, Comment> comments;

    public Notification[] getNotifications() {
        return notifications;
    }

    public Map<Long, Post> getPosts() {
        return posts;
    }

    public Map<String, User> getUsers() {
        return users;
    }

    public Map<Long, Comment> getComments() {
        return comments;
    }

    public String getCursor() {
        return cursor;
    }

    public boolean isHasMoreItems() {
        return hasMoreItems;
    }
}
