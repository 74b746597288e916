/*
 * Callbacks a question-answer row fires: like, unlike, remove and complain receive a post id, user
 * receives author details, and learn receives a translation.
 */
package com.mitavik.mobile.lingvolive.feed.question.question;

import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;

public interface QuestionAnswerListener {

    void like(long postId);
    void unlike(long postId);
    void remove(long postId);
    void complain(long postId);
    void user(String userId, String fullName, long pictureId);
    void learn(Translation translation);
}
