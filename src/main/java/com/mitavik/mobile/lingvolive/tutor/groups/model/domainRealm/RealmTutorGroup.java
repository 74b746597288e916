/*
 * Defines the stored record of a tutor group of cards: its id, title, language pair, color,
 * creation time, owner, card list and a soft-delete flag. The public getters and setters go
 * through the realmGet$/realmSet$ pair for each field. A Realm-managed proxy subclass overrides
 * that pair to read and write the database instead of these Java fields. The nested Builder
 * creates an unmanaged instance with a fresh random id, fills in defaults for creation time and
 * owner in build(), and refuses to return a group without a title or an owner id.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.user.interactor.GetUser;
import com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

/**
 * Implementing the proxy interface lets Realm's proxy subclass override every realmGet$/realmSet$
 * accessor. On an unmanaged object those accessors just read and write the fields below.
 */
public class RealmTutorGroup extends RealmObject
        implements com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxyInterface {

    /**
     * Primary key, so each stored group has a unique value. The Builder fills it with a random
     * UUID string, and the queries in this package look groups up by the field name "id".
     */
    @PrimaryKey
    private String id;
    private long lastAccess;

    /**
     * Indexed for lookups and required, so Realm refuses a null title. build() also rejects an
     * empty one.
     */
    @Index
    @Required
    private String title;
    private long timeCreation;
    private int sourceLangId;
    private int targetLangId;
    private String color;

    private RealmList<RealmTutorCard> cards;

    /**
     * Owner of the group. The list queries compare "user.id" with the current profile id, so only
     * the owner's lists show the group.
     */
    private RealmUser user;

    /**
     * Soft-delete flag. The read queries in this package leave out groups where it is true, and
     * removal sets it instead of deleting the object.
     */
    private boolean isDeleted;

    public RealmTutorGroup() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getSourceLangId() {
        return realmGet$sourceLangId();
    }

    public void setSourceLangId(int langId) {
        realmSet$sourceLangId(langId);
    }

    public int getTargetLangId() {
        return realmGet$targetLangId();
    }

    public void setTargetLangId(int langId) {
        realmSet$targetLangId(langId);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(@NonNull String color) {
        realmSet$color(color);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(@NonNull String id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(@NonNull String title) {
        realmSet$title(title);
    }

    public long getTimeCreation() {
        return realmGet$timeCreation();
    }

    public void setTimeCreation(long timeCreation) {
        realmSet$timeCreation(timeCreation);
    }

    public RealmList<RealmTutorCard> getCards() {
        return realmGet$cards();
    }

    public void setCards(@NonNull RealmList<RealmTutorCard> cards) {
        realmSet$cards(cards);
    }

    public RealmUser getUser() {
        return realmGet$user();
    }

    public void setUser(RealmUser user) {
        realmSet$user(user);
    }

    /**
     * There is no public getter for this flag; readers filter on the "isDeleted" field name in
     * queries instead.
     */
    public void setDeleted(boolean deleted) {
        realmSet$isDeleted(deleted);
    }

    @Override
    public RealmList<RealmTutorCard> realmGet$cards() {
        return cards;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    @Override
    public long realmGet$lastAccess() {
        return lastAccess;
    }

    @Override
    public int realmGet$sourceLangId() {
        return sourceLangId;
    }

    @Override
    public int realmGet$targetLangId() {
        return targetLangId;
    }

    @Override
    public long realmGet$timeCreation() {
        return timeCreation;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public RealmUser realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$cards(RealmList<RealmTutorCard> cards) {
        this.cards = cards;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public void realmSet$lastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    @Override
    public void realmSet$sourceLangId(int sourceLangId) {
        this.sourceLangId = sourceLangId;
    }

    @Override
    public void realmSet$targetLangId(int targetLangId) {
        this.targetLangId = targetLangId;
    }

    @Override
    public void realmSet$timeCreation(long timeCreation) {
        this.timeCreation = timeCreation;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$user(RealmUser user) {
        this.user = user;
    }

    /**
     * Builds an unmanaged group that callers store with copyToRealm, as AddTutorGroup does. Each
     * Builder holds a single instance, so calling build() twice returns the same object.
     */
    public static class Builder {

        private RealmTutorGroup mGroup;


        /**
         * A new UUID is taken for each Builder, and the group starts as not deleted.
         */
        public Builder() {
            mGroup = new RealmTutorGroup();
            mGroup.setId(UUID.randomUUID().toString());
            mGroup.setDeleted(false);
        }

        public Builder setTitle(@NonNull String title) {
            mGroup.setTitle(title);
            return this;
        }

        public Builder setSourceLangId(int langId) {
            mGroup.setSourceLangId(langId);
            return this;
        }

        public Builder setTimeCreation(long timeCreation) {
            mGroup.setTimeCreation(timeCreation);
            return this;
        }

        public Builder setTargetLangId(int langId) {
            mGroup.setTargetLangId(langId);
            return this;
        }

        public Builder setColor(@NonNull String color) {
            mGroup.setColor(color);
            return this;
        }

        public Builder setUser(@NonNull RealmUser user) {
            mGroup.setUser(user);
            return this;
        }

        /**
         * Looks up the user record by id through RealmHelper's sandbox and stores it with setUser.
         * If no user ends up set, build() throws.
         */
        public Builder setUserId(@NonNull String userId) {
            RealmHelper.sandboxObservable(realm -> setUser(new GetUser(realm).get(userId)));
            return this;
        }

        /**
         * Defaults are applied before validation. A creation time of 0 counts as unset and becomes
         * the current time, so setTimeCreation(0) cannot store 0. A missing user falls back to the
         * signed-in profile's id.
         */
        public RealmTutorGroup build() {
            if (mGroup.getTimeCreation() == 0) {
                setTimeCreation(System.currentTimeMillis());
            }

            if (mGroup.getUser() == null) {
                setUserId(Profile.getInstance().getId());
            }

            // Title must be non-null and non-empty. An empty string passes Realm's required check,
            // so it is caught here.
            if (TextUtils.isEmpty(mGroup.getTitle())) {
                throw new IllegalArgumentException("Title should not be null or empty");
            }
            // Runs after the profile fallback, so it fails only when neither an explicit user nor
            // the profile lookup produced a user with a non-empty id.
            if (mGroup.getUser() == null || TextUtils.isEmpty(mGroup.getUser().getId())) {
                throw new IllegalArgumentException("UserId should not be null or empty");
            }
            return mGroup;
        }
    }
}
