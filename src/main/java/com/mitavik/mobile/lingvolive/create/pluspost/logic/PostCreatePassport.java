/*
 * Adapts the generic confirmation check to post creation: suit accepts only PostCreateDto models,
 * and confirmed casts the model back to PostCreateDto and hands it to the callback given at
 * construction.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.logic;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassport;

public class PostCreatePassport extends CheckConfirmedPassport {
    public interface Callback {
        void confirmed(PostCreateDto dto);
    }

    /**
     * Set once in the constructor; a null callback would make confirmed throw when it is invoked.
     */
    private Callback mCallback;

    public PostCreatePassport(Callback callback) {
        mCallback = callback;
    }

    @Override
    public boolean suit(CheckConfirmedModel model) {
        return model instanceof PostCreateDto;
    }

    @Override
    public void confirmed(CheckConfirmedModel model) {
        mCallback.confirmed((PostCreateDto) model);
    }
}
