/*
 * Carries a single comment string as a CheckConfirmedModel, the type that
 * CheckConfirmedPassportSendComment accepts and passes to its callback.
 */
package com.mitavik.mobile.lingvolive.feed.comment.edit.model;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;

public class EditCommentDto implements CheckConfirmedModel{
    private String mComment;

    public EditCommentDto(@NonNull String comment) {
        mComment = comment;
    }

    public String getComment() {
        return mComment;
    }
}
