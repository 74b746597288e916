/*
 * Realm schema migration that brings a database from schema version 0, 1 or 2 up to the layout
 * expected at version 3. Each version step is its own if-block that bumps oldVersion at its end,
 * so an older database runs every later block in order within one migrate call. A version-0
 * database first gets the offline history table. The next step makes several id fields nullable
 * and adds the tutor user, card and group tables with their links to each other. The last step
 * adds the sync queue tables, the group deletion flag, the sync timestamp table and the sound URI
 * rename on cards.
 */
package com.mitavik.mobile.lingvolive.realm.di;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Handed to Realm through RealmModule, which declares schema version 3. Realm calls migrate when
 * the stored version is older than that.
 */
class Migration implements RealmMigration {
    private static final String TAG = "Migration";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Every step below edits this one dynamic schema in place. Later steps can therefore look
        // up classes that earlier steps created.
        RealmSchema schema = realm.getSchema();

        // Worked case: a version-0 database creates OfflineHistoryItem here and then goes on to
        // the version-1 and version-2 blocks. A version-2 database skips straight to the last
        // block.
        if (oldVersion == 0) {
            schema
                    .create("OfflineHistoryItem")
                    .addField("updatedTime", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("text", String.class, FieldAttribute.INDEXED)
                    .addField("lingvoTranslations", String.class)
                    .addField("lingvoSoundFileName", String.class)
                    .addField("lingvoDictionaryName", String.class)
                    .addField("socialTranslations", String.class)
                    .addField("sourceLanguageId", int.class)
                    .addField("targetLanguageId", int.class)
                    .addField("isUploaded", boolean.class, FieldAttribute.INDEXED);
            // Incrementing here lets control fall into the next if-block in the same call, rather
            // than stopping after one step.
            oldVersion++;
        }

        if (oldVersion == 1) {
            // Each class below has its key field made nullable. The isNullable check means
            // setNullable is only called on fields that are still non-nullable, so classes that
            // already allow null are left untouched.
            RealmObjectSchema RealmProductListItemSchema = schema.get("RealmProductListItem");
            if (!RealmProductListItemSchema.isNullable("id")) {
                RealmProductListItemSchema.setNullable("id", true);
            }
            RealmObjectSchema RealmLDictionaryDescriptionSchema = schema.get("RealmLDictionaryDescription");
            if (!RealmLDictionaryDescriptionSchema.isNullable("id")) {
                RealmLDictionaryDescriptionSchema.setNullable("id", true);
            }
            RealmObjectSchema RealmLDirectionListSchema = schema.get("RealmLDirectionList");
            if (!RealmLDirectionListSchema.isNullable("id")) {
                RealmLDirectionListSchema.setNullable("id", true);
            }
            RealmObjectSchema RealmLDirectionItemSchema = schema.get("RealmLDirectionItem");
            if (!RealmLDirectionItemSchema.isNullable("id")) {
                RealmLDirectionItemSchema.setNullable("id", true);
            }
            RealmObjectSchema RealmLDirectionDictionarySchema = schema.get("RealmLDirectionDictionary");
            if (!RealmLDirectionDictionarySchema.isNullable("id")) {
                RealmLDirectionDictionarySchema.setNullable("id", true);
            }
            RealmObjectSchema RealmLDictionaryStateSchema = schema.get("RealmLDictionaryState");
            if (!RealmLDictionaryStateSchema.isNullable("id")) {
                RealmLDictionaryStateSchema.setNullable("id", true);
            }
            // In OfflineHistoryItem the primary key is updatedTime, not id, so that is the field
            // made nullable here.
            RealmObjectSchema OfflineHistoryItemSchema = schema.get("OfflineHistoryItem");
            if (!OfflineHistoryItemSchema.isNullable("updatedTime")) {
                OfflineHistoryItemSchema.setNullable("updatedTime", true);
            }
            RealmObjectSchema dictionarySchema = schema.get("RealmDictionary");
            if (!dictionarySchema.isNullable("id")) {
                dictionarySchema.setNullable("id", true);
            }

            // RealmUser has to exist before the card and group schemas, because both refer to it
            // through their "user" object fields.
            RealmObjectSchema realmUserObject = schema
                    .create("RealmUser")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY);

            // The card schema is created before the group schema so that the group's "cards" list
            // can refer to it. REQUIRED makes heading a non-null string.
            RealmObjectSchema realmTutorCardObject = schema
                    .create("RealmTutorCard")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("heading", String.class, FieldAttribute.INDEXED, FieldAttribute.REQUIRED)
                    .addField("translation", String.class, FieldAttribute.INDEXED)
                    .addField("sourceLangId", int.class)
                    .addField("targetLangId", int.class)
                    .addField("accent", String.class)
                    .addField("transcription", String.class)
                    .addField("example", String.class)
                    .addField("comment", String.class)
                    .addField("dictionaryName", String.class)
                    .addField("soundName", String.class)
                    .addField("partOfSpeech", String.class)
                    .addField("learningStatus", String.class, FieldAttribute.INDEXED)
                    .addField("lastAccess", long.class)
                    .addField("isDeleted", boolean.class)
                    .addRealmObjectField("user", realmUserObject)
                    .addField("postId", int.class);

            // The group schema keeps its own list of cards and refers to the same user type as the
            // card.
            RealmObjectSchema realmTutorGroupObject = schema
                    .create("RealmTutorGroup")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class, FieldAttribute.INDEXED, FieldAttribute.REQUIRED)
                    .addField("sourceLangId", int.class)
                    .addField("targetLangId", int.class)
                    .addField("color", String.class)
                    .addField("timeCreation", long.class)
                    .addField("lastAccess", long.class)
                    .addRealmObjectField("user", realmUserObject)
                    .addRealmListField("cards", realmTutorCardObject);

            // The card's back list of groups can only be added now that the group schema exists.
            // This closes the two-way link between the two types.
            realmTutorCardObject.addRealmListField("groups", realmTutorGroupObject);

            oldVersion++;
        }
        // This block adds the sync queue tables. The Create and Delete records for cards and
        // groups hold only an id, a user id and a timestamp. The Edit records also carry a
        // required "changes" string, and the link records carry both a card id and a group id.
        if (oldVersion == 2) {
            RealmObjectSchema cardCreate = schema
                    .create("RealmSyncTutorCardCreate")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("cardId", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", long.class);

            RealmObjectSchema cardDelete = schema
                    .create("RealmSyncTutorCardDelete")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("cardId", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", long.class);

            RealmObjectSchema cardEdit = schema
                    .create("RealmSyncTutorCardEdit")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("cardId", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("changes", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", long.class);

            RealmObjectSchema groupCreate = schema
                    .create("RealmSyncTutorGroupCreate")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("groupId", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", long.class);

            RealmObjectSchema groupDelete = schema
                    .create("RealmSyncTutorGroupDelete")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("groupId", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", long.class);

            RealmObjectSchema groupEdit = schema
                    .create("RealmSyncTutorGroupEdit")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("groupId", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("changes", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", long.class);

            RealmObjectSchema linkCreate = schema
                    .create("RealmSyncLinkCreate")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("groupId", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("cardId", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", long.class);

            RealmObjectSchema linkDelete = schema
                    .create("RealmSyncLinkDelete")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("groupId", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("cardId", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", long.class);

            // Groups that already exist get the new isDeleted column. The transform visits each
            // existing group object and sets it to false.
            schema.get("RealmTutorGroup")
                    .addField("isDeleted", boolean.class)
                    .transform(obj -> {
                        obj.set("isDeleted", false);
                    });

            // The primary key on userId allows at most one stored server timestamp per user.
            schema
                    .create("RealmSyncTimestamp")
                    .addField("userId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("serverTimestamp", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", long.class);

            // Renaming keeps the stored values under the new name soundUri. TutorSyncMigration
            // later prefixes those values with the card's dictionary name.
            schema.get("RealmTutorCard")
                    .renameField("soundName", "soundUri")
                    .addField("soundUriTranslation", String.class);

        }
    }

}
