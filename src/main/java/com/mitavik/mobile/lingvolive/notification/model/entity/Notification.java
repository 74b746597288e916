/*
 * Holds one notification's ids, its subscription and event object types, and whether it was
 * viewed. There are no setters, so the package-private fields are set within the package or
 * reflectively. Unset enum fields stay null.
 */
package com.mitavik.mobile.lingvolive.notification.model.entity;

public class Notification {

    long id;
    long rootPostId;
    EventObjectType subscriptionObjectType;
    long eventObjectId;
    EventObjectType eventObjectType;
    boolean isViewed;

    public long getId() {
        return id;
    }

    public long getRootPostId() {
        return rootPostId;
    }

    public EventObjectType getSubscriptionObjectType() {
        return subscriptionObjectType;
    }

    public long getEventObjectId() {
        return eventObjectId;
    }

    public EventObjectType getEventObjectType() {
        return eventObjectType;
    }

    public boolean isViewed() {
        return isViewed;
    }
}
