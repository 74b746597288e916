/*
 * Confirmation passport for removals: suit accepts only RemoveDto models, and confirmed hands the
 * model to the Callback given at construction.
 */
package com.mitavik.mobile.lingvolive.feed.author;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.author.model.RemoveDto;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassport;

public class CheckConfirmedPassportRemove extends CheckConfirmedPassport {

    public interface Callback {
        void confirmed(@NonNull RemoveDto dto);
    }

    private Callback mCallback;

    public CheckConfirmedPassportRemove(Callback callback) {
        mCallback = callback;
    }

    @Override
    public boolean suit(@NonNull CheckConfirmedModel model) {
        return model instanceof RemoveDto;
    }

    /**
     * Expects a model that passed suit; any other type makes the cast throw ClassCastException.
     */
    @Override
    public void confirmed(@NonNull CheckConfirmedModel model) {
        mCallback.confirmed((RemoveDto) model);
    }
}
