/*
 * Realm-stored record of an edit to one card, waiting to be synced, where changes holds the
 * changed field names joined by commas. The Builder collects names in a set and writes the joined
 * string only in build(). A new Builder sets a random UUID id, the current time and the profile's
 * user id. The second constructor reopens a stored record: it splits its changes back into the
 * set, lets addChanges() merge more, and build() rewrites the string on that same object, keeping
 * its id and timestamp.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.realm.card;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.utils.TimeUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class RealmSyncTutorCardEdit extends RealmObject {

    @PrimaryKey
    private String id;
    @Required
    private String userId;
    @Required
    private String cardId;
    private long timestamp;
    // Comma-separated list of changed fields
    @Required
    private String changes;

    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(@NonNull String cardId) {
        this.cardId = cardId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getChanges() {
        return changes;
    }

    public void setChanges(@NonNull String changes) {
        this.changes = changes;
    }

    public static class Builder {

        /**
         * A HashSet, so adding a name twice keeps one copy and the order of names in the joined
         * string is not fixed.
         */
        private Set<String> mChanges = new HashSet<>();
        private RealmSyncTutorCardEdit mCardEdit;

        public Builder() {
            mCardEdit = new RealmSyncTutorCardEdit();
            mCardEdit.setId(UUID.randomUUID().toString());
            mCardEdit.setTimestamp(TimeUtils.currentTimeInMillis());
            // Defaults the user id from the Profile singleton; setUserId() can replace it, and a
            // null profile id makes build() throw unless replaced.
            setUserId(Profile.getInstance().getId());
        }

        /**
         * Does not touch id, timestamp or user id, so the reopened record keeps the values it
         * already has.
         */
        public Builder(RealmSyncTutorCardEdit cardEdit) {
            mCardEdit = cardEdit;
            // Splits on commas, so "title,notes" becomes {"title","notes"}; a name that itself
            // held a comma would come back as two names. If the record is managed by Realm,
            // build() must later run inside a write transaction because it calls setChanges().
            mChanges.addAll(Arrays.asList(mCardEdit.getChanges().split(",")));
        }

        public Builder addChanges(@NonNull List<String> changes) {
            mChanges.addAll(changes);
            return this;
        }

        public Builder setCardId(@NonNull String cardId) {
            mCardEdit.setCardId(cardId);
            return this;
        }


        public Builder setUserId(@NonNull String userId) {
            mCardEdit.setUserId(userId);
            return this;
        }

        /**
         * Checks run in order user id, card id, then changes, and the first failure throws
         * IllegalArgumentException; the empty-set check also keeps getChangesAsString() from
         * deleting a character out of an empty buffer.
         */
        public RealmSyncTutorCardEdit build() {
            if (mCardEdit.getUserId() == null) {
                throw new IllegalArgumentException("UserId should not be null or empty");
            }
            if (mCardEdit.getCardId() == null) {
                throw new IllegalArgumentException("CardId should not be null or empty");
            }
            if (mChanges.isEmpty()) {
                throw new IllegalArgumentException("Changes should not be empty");
            }
            // Overwrites any previous string with the full merged set, for example stored "title"
            // plus added ["notes","title"] gives "title,notes" in some order.
            mCardEdit.setChanges(getChangesAsString());
            return mCardEdit;
        }

        /**
         * Prefixes every name with a comma and then drops the first one, so {"a","b"} builds
         * ",a,b" and returns "a,b"; it relies on build() having rejected an empty set.
         */
        private String getChangesAsString() {
            StringBuilder changesBuilder = new StringBuilder();
            for (String change : mChanges) {
                changesBuilder.append(",").append(change);
            }
            // Drop the leading separator
            changesBuilder.deleteCharAt(0);
            return changesBuilder.toString();
        }
    }
}
