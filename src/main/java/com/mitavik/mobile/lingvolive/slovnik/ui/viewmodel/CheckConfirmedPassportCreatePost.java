/*
 * Hands add-question requests to a callback once the passport check confirms them. suit accepts
 * only AddQuestionDto models, and confirmed casts to that type, so it expects only models that
 * suit accepted.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassport;

public class CheckConfirmedPassportCreatePost extends CheckConfirmedPassport {
    private Callback mCallback;

    public CheckConfirmedPassportCreatePost(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void confirmed(AddQuestionDto addQuestionDto);
    }

    @Override
    public boolean suit(CheckConfirmedModel model) {
        return model instanceof AddQuestionDto;
    }

    @Override
    public void confirmed(CheckConfirmedModel model) {
        mCallback.confirmed((AddQuestionDto)model);
    }

    /**
     * Carries a language pair and a heading, and exposes getters only.
     */
    public static class AddQuestionDto implements CheckConfirmedModel {
        private CLanguagePair mCLanguagePair;
        private String mHeading;

        public String getHeading() {
            return mHeading;
        }

        public CLanguagePair getCLanguagePair() {
            return mCLanguagePair;
        }
    }
}
