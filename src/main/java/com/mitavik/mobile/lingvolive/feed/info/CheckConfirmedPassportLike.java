/*
 * Handles confirmed models of type LikeDto. suit accepts only LikeDto instances, and confirmed
 * casts the model and hands it to the Callback given at construction. Because the cast is
 * unchecked, passing any other model to confirmed throws ClassCastException, so suit must be
 * checked first.
 */
package com.mitavik.mobile.lingvolive.feed.info;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassport;
import com.mitavik.mobile.lingvolive.feed.info.model.LikeDto;

public class CheckConfirmedPassportLike extends CheckConfirmedPassport {

    private Callback mCallback;

    public interface Callback {

        void confirmed(LikeDto likeDto);
    }

    public CheckConfirmedPassportLike(Callback callback) {

        mCallback = callback;
    }

    @Override
    public boolean suit(CheckConfirmedModel model) {
        return model instanceof LikeDto;
    }

    @Override
    public void confirmed(CheckConfirmedModel model) {
        mCallback.confirmed((LikeDto) model);

    }
}
