/*
 * Wraps one not-viewed count, which stays 0 unless set within the package.
 */
package com.mitavik.mobile.lingvolive.notification.model.entity;

public class NotViewedNotifications {
    int count;

    public int getCount() {
        return count;
    }
}
