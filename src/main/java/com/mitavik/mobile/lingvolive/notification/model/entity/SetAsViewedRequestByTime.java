/*
 * Serializable holder for an until timestamp.
 */
package com.mitavik.mobile.lingvolive.notification.model.entity;

import java.io.Serializable;
import java.util.Date;

public class SetAsViewedRequestByTime implements Serializable {

    /**
     * Set to the current time when the instance is created.
     */
    Date until = new Date();
}
