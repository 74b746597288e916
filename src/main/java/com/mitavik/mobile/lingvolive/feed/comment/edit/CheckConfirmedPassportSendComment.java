/*
 * Routes a confirmed comment to a callback. suit accepts only EditCommentDto models, and confirmed
 * casts the model to that type and hands it to the Callback given at construction.
 */
package com.mitavik.mobile.lingvolive.feed.comment.edit;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassport;
import com.mitavik.mobile.lingvolive.feed.comment.edit.model.EditCommentDto;

public class CheckConfirmedPassportSendComment extends CheckConfirmedPassport{
    private Callback mCallback;

    public interface Callback{
        void confirmed(EditCommentDto sendComment);
    }

    public CheckConfirmedPassportSendComment(Callback callback) {
        mCallback = callback;
    }

    @Override
    public boolean suit(CheckConfirmedModel model) {
        return model instanceof EditCommentDto;
    }

    @Override
    public void confirmed(CheckConfirmedModel model) {
        // The cast throws ClassCastException for any other model type, and a null callback throws
        // here.
        mCallback.confirmed((EditCommentDto) model);
    }
}
