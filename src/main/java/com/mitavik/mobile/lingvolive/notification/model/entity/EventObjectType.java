/*
 * Lists the object types a Notification can name as its subscription or event type.
 */
package com.mitavik.mobile.lingvolive.notification.model.entity;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.log.Logger;

public enum EventObjectType {

    Answer, Comment, Note, Question, Translation;

    /**
     * Matches s against the constant names exactly, case included. Null, empty or unknown input
     * yields Answer, and unknown input is also logged, so "Note" gives Note while "note" gives
     * Answer.
     */
    public static EventObjectType parser(@Nullable String s) {
        EventObjectType result = Answer;
        if (!TextUtils.isEmpty(s)) {
            try {
                result = valueOf(s);
            } catch (IllegalArgumentException e) {
                Logger.w(EventObjectType.class.getSimpleName(), e);
            }
        }
        return result;
    }
}
