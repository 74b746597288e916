/*
 * Serializable holder for the single rootPostId given to its constructor.
 */
package com.mitavik.mobile.lingvolive.notification.model.entity;

import java.io.Serializable;

public class SetAsViewedRequestByRootPostId implements Serializable {

    long rootPostId;

    public SetAsViewedRequestByRootPostId(long rootPostId) {
        this.rootPostId = rootPostId;
    }
}
