/*
 * Confirmation passport for complaints: suit accepts only ComplainDto models, and confirmed hands
 * the model to the Callback given at construction.
 */
package com.mitavik.mobile.lingvolive.feed.author;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.author.model.ComplainDto;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassport;

public class CheckConfirmedPassportComplain extends CheckConfirmedPassport {

    public interface Callback {
        void confirmed(@NonNull ComplainDto dto);
    }

    private Callback mCallback;

    public CheckConfirmedPassportComplain(Callback callback) {
        mCallback = callback;
    }

    @Override
    public boolean suit(@NonNull CheckConfirmedModel model) {
        return model instanceof ComplainDto;
    }

    /**
     * Expects a model that passed suit; any other type makes the cast throw ClassCastException.
     */
    @Override
    public void confirmed(@NonNull CheckConfirmedModel model) {
        mCallback.confirmed((ComplainDto) model);
    }
}
