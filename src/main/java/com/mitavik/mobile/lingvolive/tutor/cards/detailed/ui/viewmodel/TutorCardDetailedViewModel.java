/*
 * A card view model with a direction flag that decides which sound URI getSoundUri returns. The
 * flag is not written to the parcel, so an instance rebuilt from a parcel starts with false until
 * setWordToTranslation is called again.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.GroupBasicViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;

import java.util.List;

public class TutorCardDetailedViewModel extends TutorCardViewModel {
    /**
     * Rebuilds instances through the Parcel constructor, which restores only the superclass state.
     */
    public static final Parcelable.Creator<TutorCardDetailedViewModel> CREATOR = new Parcelable.Creator<TutorCardDetailedViewModel>() {
        @Override
        public TutorCardDetailedViewModel createFromParcel(Parcel parcel) {
            return new TutorCardDetailedViewModel(parcel);
        }

        @Override
        public TutorCardDetailedViewModel[] newArray(int size) {
            return new TutorCardDetailedViewModel[size];
        }
    };
    /**
     * Defaults to false; the mapper's checkDirection sets it from the lesson arguments.
     */
    private boolean mIsWordToTranslation;

    public TutorCardDetailedViewModel(String id, String heading, String translation, String transcription, String example, TutorPartOfSpeech partOfSpeech, String soundUri, String soundUriTranslation, String lastAccessString, TutorCardLearningStatus learningStatus, List<GroupBasicViewModel> groups, String dictionaryName, int sourceLanguageId, int targetLanguageId, int postId) {
        super(id, heading, translation, transcription, example, partOfSpeech, soundUri, soundUriTranslation, lastAccessString, learningStatus, groups, dictionaryName, sourceLanguageId, targetLanguageId, postId);
    }

    protected TutorCardDetailedViewModel(Parcel in) {
        super(in);
    }

    public boolean isWordToTranslation() {
        return mIsWordToTranslation;
    }

    public void setWordToTranslation(boolean wordToTranslation) {
        mIsWordToTranslation = wordToTranslation;
    }

    /**
     * Only the superclass fields are written; mIsWordToTranslation is left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * When the flag is true this returns soundUri, otherwise soundUriTranslation. A fresh or
     * unparceled instance therefore plays the translation sound.
     */
    @Override
    public String getSoundUri() {
        return isWordToTranslation() ? soundUri : soundUriTranslation;
    }

}
