/*
 * Carries one tutor card's data for the UI: its texts, sound URIs, learning status, groups,
 * language ids and post id. Through getSoundUri it also serves as a SoundKey. It is Parcelable:
 * writeToParcel and the Parcel constructor must use the same field order, with the two enums sent
 * as ordinals. equals and hashCode cover the same fields, so two models are equal only when every
 * field matches.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;
import com.mitavik.mobile.lingvolive.sound.SoundKey;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;

import java.util.ArrayList;
import java.util.List;

public class TutorCardViewModel implements Parcelable, UniqueIdCallback, SoundKey {

    protected String id;
    protected String heading;
    protected String translation;
    protected String transcription;
    protected String example;
    private TutorPartOfSpeech partOfSpeech;
    protected String soundUri;
    protected String soundUriTranslation;
    protected String lingvoDictionaryName;
    protected String modificationDate;
    protected TutorCardLearningStatus learningStatus;
    protected List<GroupBasicViewModel> groupsBasicInfo;
    private int sourceLanguageId;
    private int targetLanguageId;
    private int postId;

    public TutorCardViewModel(String id, String heading, String translation, String transcription,
                              String example, TutorPartOfSpeech partOfSpeech, String soundUri, String soundUriTranslation,
                              String modificationDate, TutorCardLearningStatus learningStatus,
                              List<GroupBasicViewModel> groupsBasicInfo, String lingvoDictionaryName,
                              int sourceLanguageId, int targetLanguageId, int postId) {
        this.id = id;
        this.heading = heading;
        this.translation = translation;
        this.lingvoDictionaryName = lingvoDictionaryName;
        this.soundUri = soundUri;
        this.soundUriTranslation = soundUriTranslation;
        this.modificationDate = modificationDate;
        this.learningStatus = learningStatus;
        this.groupsBasicInfo = groupsBasicInfo;
        this.transcription = transcription;
        this.example = example;
        this.partOfSpeech = partOfSpeech;
        this.sourceLanguageId = sourceLanguageId;
        this.targetLanguageId = targetLanguageId;
        this.postId = postId;
    }

    protected TutorCardViewModel(Parcel in) {
        id = in.readString();
        heading = in.readString();
        translation = in.readString();
        transcription = in.readString();
        example = in.readString();
        final int partOfSpeechIndex = in.readInt();
        // -1 marks a null part of speech, and any other value indexes values(). Reordering the
        // enum constants therefore changes what a parcelled value decodes to; for example, ordinal
        // 2 reads back as values()[2].
        this.partOfSpeech = partOfSpeechIndex == -1 ? null : TutorPartOfSpeech.values()[partOfSpeechIndex];
        soundUri = in.readString();
        soundUriTranslation = in.readString();
        lingvoDictionaryName = in.readString();
        modificationDate = in.readString();
        final int learningStatusIndex = in.readInt();
        // Learning status uses the same -1-or-ordinal encoding as the matching write in
        // writeToParcel.
        learningStatus = learningStatusIndex == -1 ? null : TutorCardLearningStatus.values()[learningStatusIndex];

        // A new list is filled by readList, which uses GroupBasicViewModel's class loader to
        // rebuild the group models.
        groupsBasicInfo = new ArrayList<>();
        in.readList(groupsBasicInfo, GroupBasicViewModel.class.getClassLoader());

        // The three ints come last, in the same order writeToParcel writes them.
        sourceLanguageId = in.readInt();
        targetLanguageId = in.readInt();
        postId = in.readInt();
    }

    public int getPostId() {
        return postId;
    }

    public int getSourceLanguageId() {
        return sourceLanguageId;
    }

    public int getTargetLanguageId() {
        return targetLanguageId;
    }

    public TutorPartOfSpeech getPartOfSpeech() {
        return partOfSpeech;
    }

    public String getTranscription() {
        return transcription;
    }

    public String getExample() {
        return example;
    }

    public String getHeading() {
        return heading;
    }

    public String getTranslation() {
        return translation;
    }

    /**
     * This is the SoundKey method, so the sound callbacks can report this card's main sound URI.
     */
    @Override
    public String getSoundUri() {
        return soundUri;
    }

    public String getLingvoDictionaryName() {
        return lingvoDictionaryName;
    }

    /**
     * Only the Learned status counts; a null or any other status gives false. The adapter turns
     * this into the status icon's level.
     */
    public boolean isLearned() {
        return learningStatus == TutorCardLearningStatus.Learned;
    }

    public TutorCardLearningStatus getLearningStatus() {
        return learningStatus;
    }

    public String getId() {
        return id;
    }

    public List<GroupBasicViewModel> getGroupsBasicInfo() {
        return groupsBasicInfo;
    }

    /**
     * Because the check uses instanceof, a subclass instance can also compare equal. Enums are
     * compared by identity, and strings and the group list with null-safe equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TutorCardViewModel)) return false;

        TutorCardViewModel viewModel = (TutorCardViewModel) o;

        if (sourceLanguageId != viewModel.sourceLanguageId) return false;
        if (targetLanguageId != viewModel.targetLanguageId) return false;
        if (postId != viewModel.postId) return false;
        if (id != null ? !id.equals(viewModel.id) : viewModel.id != null) return false;
        if (heading != null ? !heading.equals(viewModel.heading) : viewModel.heading != null)
            return false;
        if (translation != null ? !translation.equals(viewModel.translation) : viewModel.translation != null)
            return false;
        if (transcription != null ? !transcription.equals(viewModel.transcription) : viewModel.transcription != null)
            return false;
        if (example != null ? !example.equals(viewModel.example) : viewModel.example != null)
            return false;
        if (partOfSpeech != viewModel.partOfSpeech) return false;
        if (soundUri != null ? !soundUri.equals(viewModel.soundUri) : viewModel.soundUri != null)
            return false;
        if (soundUriTranslation != null ? !soundUriTranslation.equals(viewModel.soundUriTranslation) : viewModel.soundUriTranslation != null)
            return false;
        if (lingvoDictionaryName != null ? !lingvoDictionaryName.equals(viewModel.lingvoDictionaryName) : viewModel.lingvoDictionaryName != null)
            return false;
        if (modificationDate != null ? !modificationDate.equals(viewModel.modificationDate) : viewModel.modificationDate != null)
            return false;
        if (learningStatus != viewModel.learningStatus) return false;
        return groupsBasicInfo != null ? groupsBasicInfo.equals(viewModel.groupsBasicInfo) : viewModel.groupsBasicInfo == null;
    }

    /**
     * Combines the same fields as equals, in declaration order, with factor 31, and each null adds
     * 0. For example, with every object field null and the ints 0, 0 and 5, the result is 5.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (heading != null ? heading.hashCode() : 0);
        result = 31 * result + (translation != null ? translation.hashCode() : 0);
        result = 31 * result + (transcription != null ? transcription.hashCode() : 0);
        result = 31 * result + (example != null ? example.hashCode() : 0);
        result = 31 * result + (partOfSpeech != null ? partOfSpeech.hashCode() : 0);
        result = 31 * result + (soundUri != null ? soundUri.hashCode() : 0);
        result = 31 * result + (soundUriTranslation != null ? soundUriTranslation.hashCode() : 0);
        result = 31 * result + (lingvoDictionaryName != null ? lingvoDictionaryName.hashCode() : 0);
        result = 31 * result + (modificationDate != null ? modificationDate.hashCode() : 0);
        result = 31 * result + (learningStatus != null ? learningStatus.hashCode() : 0);
        result = 31 * result + (groupsBasicInfo != null ? groupsBasicInfo.hashCode() : 0);
        result = 31 * result + sourceLanguageId;
        result = 31 * result + targetLanguageId;
        result = 31 * result + postId;
        return result;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<TutorCardViewModel> CREATOR = new Parcelable.Creator<TutorCardViewModel>() {
        @Override
        public TutorCardViewModel createFromParcel(Parcel source) {
            return new TutorCardViewModel(source);
        }

        @Override
        public TutorCardViewModel[] newArray(int size) {
            return new TutorCardViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(heading);
        dest.writeString(translation);
        dest.writeString(transcription);
        dest.writeString(example);
        // Each enum is written as its ordinal, or -1 for null, and the Parcel constructor decodes
        // it by index.
        dest.writeInt(partOfSpeech == null ? -1 : partOfSpeech.ordinal());
        dest.writeString(soundUri);
        dest.writeString(soundUriTranslation);
        dest.writeString(lingvoDictionaryName);
        dest.writeString(modificationDate);
        dest.writeInt(learningStatus != null ? learningStatus.ordinal() : -1);
        // The groups are written with writeList at this position, and the constructor reads them
        // back with readList between the learning status and the language ids.
        dest.writeList(groupsBasicInfo);
        dest.writeInt(sourceLanguageId);
        dest.writeInt(targetLanguageId);
        dest.writeInt(postId);
    }
}
