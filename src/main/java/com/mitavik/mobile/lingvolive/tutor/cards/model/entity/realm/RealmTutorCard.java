/*
 * A card record persisted by Realm, with language ids, the owning user and the groups it belongs
 * to. The learning status and part of speech are stored as plain strings that TutorCardsMapper
 * parses back into enum constants. The nested Builder creates a new, not-deleted card with a
 * random UUID id. Its build step first fills in defaults for the access time and the user, then
 * checks the heading, both language ids and the user id. Any failed check throws
 * IllegalArgumentException.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.user.interactor.GetUser;
import com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;
import java.util.UUID;

public class RealmTutorCard extends RealmObject {

    /**
     * Primary key; the Builder assigns a random UUID string, so new cards get unique ids without a
     * lookup.
     */
    @PrimaryKey
    private String id;
    @Index @Required
    private String heading;
    @Index
    private String translation;

    private String example;
    private String transcription;
    private String soundUri;
    /**
     * Holds the name of a TutorPartOfSpeech constant; the mapper falls back to Unknown when this
     * does not match one.
     */
    private String partOfSpeech;
    private String comment;
    private int postId;
    private String dictionaryName;
    /**
     * Holds the name of a TutorCardLearningStatus constant; indexed so queries can filter on it.
     */
    @Index
    private String learningStatus;
    private String accent;
    private String soundUriTranslation;

    private int sourceLangId;
    private int targetLangId;

    /**
     * Milliseconds since the epoch, as produced by Date.getTime(); 0 is treated by build() as "not
     * set".
     */
    private long lastAccess;
    /**
     * Link to the owning user record; build() requires one with a non-empty id.
     */
    private RealmUser user;

    private boolean isDeleted;

    /**
     * Groups this card belongs to; the mapper iterates it when building group info.
     */
    private RealmList<RealmTutorGroup> groups;

    public RealmTutorCard() {
    }

    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(@NonNull String heading) {
        this.heading = heading;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(@NonNull String translation) {
        this.translation = translation;
    }

    public int getSourceLangId() {
        return sourceLangId;
    }

    public void setSourceLangId(int sourceLangId) {
        this.sourceLangId = sourceLangId;
    }

    public int getTargetLangId() {
        return targetLangId;
    }

    public void setTargetLangId(int targetLangId) {
        this.targetLangId = targetLangId;
    }

    public long getLastAccess() {
        return lastAccess;
    }

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    public String getTranscription() {
        return transcription;
    }

    public void setTranscription(@NonNull String transcription) {
        this.transcription = transcription;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(@NonNull String soundUri) {
        this.soundUri = soundUri;
    }

    public String getSoundUriTranslation() {
        return soundUriTranslation;
    }

    public void setSoundUriTranslation(String soundUriTranslation) {
        this.soundUriTranslation = soundUriTranslation;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(@NonNull String comment) {
        this.comment = comment;
    }

    public String getExample() {
        return example;
    }

    public void setExample(@NonNull String example) {
        this.example = example;
    }

    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    public void setPartOfSpeech(@NonNull String partOfSpeech) {
        this.partOfSpeech = partOfSpeech;
    }

    public String getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(@NonNull String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public String getDictionaryName() {
        return dictionaryName;
    }

    public void setDictionaryName(@NonNull String dictionaryName) {
        this.dictionaryName = dictionaryName;
    }

    public String getAccent() {
        return accent;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        this.isDeleted = deleted;
    }

    public RealmList<RealmTutorGroup> getGroups() {
        return groups;
    }

    public RealmUser getUser() {
        return user;
    }

    public void setUser(RealmUser user) {
        this.user = user;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    /**
     * Wraps a single RealmTutorCard instance. Each setter writes straight into it and returns the
     * builder for chaining.
     */
    public static class Builder {

        private RealmTutorCard mCard;

        /**
         * Starts every card as not deleted and with a fresh UUID id, so callers never supply an id
         * through the builder.
         */
        public Builder() {
            mCard = new RealmTutorCard();
            mCard.setDeleted(false);
            mCard.setId(UUID.randomUUID().toString());
        }

        public Builder setHeading(@NonNull  String heading) {
            mCard.setHeading(heading);
            return this;
        }

        public Builder setLastAccess(long lastAccess) {
            mCard.setLastAccess(lastAccess);
            return this;
        }

        public Builder setTranslation(@NonNull String translation) {
            mCard.setTranslation(translation);
            return this;
        }

        public Builder setSourceLangId(int sourceLangId) {
            mCard.setSourceLangId(sourceLangId);
            return this;
        }

        public Builder setTargetLangId(int targetLangId) {
            mCard.setTargetLangId(targetLangId);
            return this;
        }

        public Builder setPartOfSpeech(@NonNull String partOfSpeech) {
            mCard.setPartOfSpeech(partOfSpeech);
            return this;
        }

        public Builder setExample(@NonNull String example) {
            mCard.setExample(example);
            return this;
        }

        public Builder setTranscription(@NonNull String transcription) {
            mCard.setTranscription(transcription);
            return this;
        }

        public Builder setSoundUri(@NonNull String soundUri) {
            mCard.setSoundUri(soundUri);
            return this;
        }

        public Builder setComment(@NonNull String comment) {
            mCard.setComment(comment);
            return this;
        }

        public Builder setPostId(int postId) {
            mCard.setPostId(postId);
            return this;
        }

        public Builder setDictionaryName(@NonNull String dictionaryName) {
            mCard.setDictionaryName(dictionaryName);
            return this;
        }

        public Builder setLearningStatus(@NonNull String learningStatus) {
            mCard.setLearningStatus(learningStatus);
            return this;
        }

        public Builder setUser(@NonNull RealmUser user) {
            mCard.setUser(user);
            return this;
        }

        /**
         * Resolves the id to a RealmUser by running GetUser inside the callback given to
         * RealmHelper.sandboxSaved. The user is stored through setUser from within that callback.
         */
        public Builder setUserId(@NonNull String userId) {
            RealmHelper.sandboxSaved(realm -> setUser(new GetUser(realm).get(userId)));
            return this;
        }

        /**
         * Defaults are applied before validation, so a missing user is filled from the current
         * profile before the user check runs. Only then are the required fields checked.
         */
        public RealmTutorCard build() {

            // Example: a builder that never called setLastAccess has lastAccess 0, so it is
            // stamped with the current time.
            if (mCard.getLastAccess() == 0) {
                setLastAccess(new Date().getTime());
            }
            if (mCard.getUser() == null) {
                setUserId(Profile.getInstance().getId());
            }

            if (TextUtils.isEmpty(mCard.getHeading())) {
                throw new IllegalArgumentException("Heading should not be null or empty");
            }
            // Language ids must be positive. A builder that never set the source language keeps 0
            // and fails here.
            if (mCard.getSourceLangId() <= 0) {
                throw new IllegalArgumentException("SourceLanguage should not be 0");
            }
            if (mCard.getTargetLangId() <= 0) {
                throw new IllegalArgumentException("TargetLanguage should not be 0");
            }
            // This also catches a default user lookup that produced no user, or a user without an
            // id.
            if (mCard.getUser() == null || TextUtils.isEmpty(mCard.getUser().getId())) {
                throw new IllegalArgumentException("UserId should not be null or empty");
            }
            return mCard;
        }
    }
}
