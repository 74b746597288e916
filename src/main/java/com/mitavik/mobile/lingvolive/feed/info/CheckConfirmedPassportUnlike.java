/*
 * Handles confirmed models of type UnlikeDto. suit accepts only UnlikeDto instances, and confirmed
 * casts the model and forwards it to the Callback supplied at construction. Because the cast is
 * unchecked, calling confirmed with another model throws ClassCastException, so suit must be
 * checked first.
 */
package com.mitavik.mobile.lingvolive.feed.info;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassport;
import com.mitavik.mobile.lingvolive.feed.info.model.UnlikeDto;

public class CheckConfirmedPassportUnlike extends CheckConfirmedPassport {

    private Callback mCallback;

    public interface Callback {

        void confirmed(UnlikeDto unlikeDto);
    }

    public CheckConfirmedPassportUnlike(Callback callback) {

        mCallback = callback;
    }

    @Override
    public boolean suit(CheckConfirmedModel model) {
        return model instanceof UnlikeDto;
    }

    @Override
    public void confirmed(CheckConfirmedModel model) {
        mCallback.confirmed((UnlikeDto) model);

    }
}
