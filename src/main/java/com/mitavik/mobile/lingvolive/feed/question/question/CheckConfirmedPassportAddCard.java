/*
 * Routes confirmation of AddCardDto models to a callback: suit accepts only that type, and
 * confirmed casts the model and hands it to Callback.onConfirmed.
 */
package com.mitavik.mobile.lingvolive.feed.question.question;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassport;
import com.mitavik.mobile.lingvolive.feed.question.question.model.AddCardDto;

public class CheckConfirmedPassportAddCard extends CheckConfirmedPassport {

    private Callback mCallback;

    public CheckConfirmedPassportAddCard(@NonNull Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean suit(CheckConfirmedModel model) {
        if (model instanceof AddCardDto){
            return true;
        }
        return false;
    }

    @Override
    public void confirmed(CheckConfirmedModel model) {
        mCallback.onConfirmed((AddCardDto)model);
    }

    public interface Callback{
        void onConfirmed(@NonNull AddCardDto model);
    }
}
