/*
 * Handles confirmed models of type TranslateDto. suit accepts only TranslateDto instances, and
 * confirmed casts the model and passes it to the Callback's onConfirmed. Because the cast is
 * unchecked, calling confirmed with any other model throws ClassCastException, so suit must be
 * checked first.
 */
package com.mitavik.mobile.lingvolive.feed.info;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassport;
import com.mitavik.mobile.lingvolive.feed.info.model.TranslateDto;

public class CheckConfirmedPassportTranslate extends CheckConfirmedPassport {

    private Callback mCallback;

    public interface Callback {

        void onConfirmed(TranslateDto likeDto);
    }

    public CheckConfirmedPassportTranslate(Callback callback) {
        mCallback = callback;
    }

    @Override
    public boolean suit(CheckConfirmedModel model) {
        return model instanceof TranslateDto;
    }

    @Override
    public void confirmed(CheckConfirmedModel model) {
        mCallback.onConfirmed((TranslateDto) model);

    }
}
