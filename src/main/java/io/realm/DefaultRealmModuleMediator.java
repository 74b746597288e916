/*
 * Maps 22 model classes to their io.realm RealmProxy counterparts so Realm can ask one object for
 * schema info, column info, new instances, copies, inserts, JSON imports and detached copies.
 * MODEL_CLASSES is the registry. Most other methods are if-chains over the same 22 classes in the
 * same order, and each calls the proxy's static method of the same name and casts the result back
 * with clazz.cast. Methods given an object rather than a Class first turn a proxy instance into
 * its model class with getSuperclass, because Class.equals matches only the exact class. A class
 * outside the list reaches getMissingProxyClassException, which the dispatching methods throw.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Registry of the 22 model classes, built once in the static block and returned unchanged by
     * getModelClasses. Its members are exactly the keys put in getExpectedObjectSchemaInfoMap and
     * the classes tested in every dispatch chain. A model class present in one of these places but
     * not the others would be known to some operations and rejected by the rest.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 22 makes HashMap round the table up to 32 slots with a resize
        // threshold of 32 × 0.75 = 24. All 22 entries therefore fit without a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(22);
        // A HashSet keeps no insertion order, so the order of these add calls has no effect on
        // iteration. The order in which classes are tested lives only in the if-chains of the
        // methods below.
        modelClasses.add(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class);
        // From here the entries move from the direction package to the pack package. Classes in
        // different packages are still told apart by their full Class object, never by simple
        // name.
        modelClasses.add(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class);
        // The nine classes from here through RealmSyncTimestamp come from the sync packages and
        // are registered exactly like the others. Nothing in this mediator treats them differently
        // from the dictionary or tutor classes.
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class);
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class);
        // RealmUser is the twenty-second and last entry, which matches the capacity of 22 passed
        // to the set above.
        modelClasses.add(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class);
        // The unmodifiable wrapper is the only reference that survives the static block, because
        // the local modelClasses goes out of scope here. Callers of getModelClasses can read the
        // set but cannot change it, and add or remove throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema description for every model class by asking each proxy for its
     * getExpectedObjectSchemaInfo. A new HashMap is created on each call, so a caller that edits
     * the returned map does not affect later calls or MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The same capacity of 22 as the registry gives a 32-slot table with threshold 24, so the
        // 22 puts below never trigger a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(22);
        // Keys are the model classes, not the proxy classes, so a lookup with a proxy instance's
        // getClass() would miss. Callers must first reduce such a class to its superclass, as
        // copyOrUpdate does.
        infoMap.put(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class, io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class, io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class, io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class, io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class, io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class, io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class, io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class, io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class, io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class, io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class, io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.getExpectedObjectSchemaInfo());
        // RealmTutorGroup sits between RealmTutorCard and the sync card classes, the same position
        // it holds in every chain below. Keeping one order across methods makes it easy to check
        // that no class is missing from any of them.
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class, io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class, io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class, io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class, io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class, io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class, io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class, io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class, io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class, io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class, io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.getExpectedObjectSchemaInfo());
        // After this put the map holds 22 entries, one per member of MODEL_CLASSES. A duplicate
        // key would silently overwrite the earlier value, but every key here is distinct.
        infoMap.put(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class, io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned as a plain mutable HashMap with no unmodifiable wrapper.
        return infoMap;
    }

    /**
     * Returns the column index information for one model class. The proxy reads it from
     * schemaInfo, which is passed through untouched. The result is the per-class ColumnInfo
     * subtype that copyOrUpdate later narrows back with a cast.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited check runs before any equals test, so whatever it rejects never reaches
        // the chain or the fall-through exception.
        checkClass(clazz);

        // Class.equals compares identity, so only the exact model class matches. A subclass of
        // OfflineHistoryItem, including its own proxy class, falls through every branch to the
        // exception at the end.
        if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
            // Each branch returns at once, so at most one proxy is consulted. Because the 22
            // classes are distinct, the order of the tests cannot change which branch wins.
            return io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.createColumnInfo(schemaInfo);
        }
        // Class number 11 in the chain: a call for RealmTutorCard performs ten failed equals tests
        // before this one matches.
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.createColumnInfo(schemaInfo);
        }
        // Class number 22 is tested last: RealmUser costs 21 failed comparisons before this branch
        // returns its column info.
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
            return io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz passed checkClass but equals none of the 22 classes. The
        // exception comes from the inherited getMissingProxyClassException and is thrown here, not
        // inside that helper.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the simple name of a model class as a string literal per branch instead of calling
     * clazz.getSimpleName(). Each literal matches its class's simple name only as long as both are
     * kept in step. The 22 strings are all distinct, so no two classes share a name here.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The same inherited check as in createColumnInfo guards the chain before any comparison.
        checkClass(clazz);

        // For com…history.OfflineHistoryItem the package is dropped and only "OfflineHistoryItem"
        // is returned. Two model classes with the same simple name in different packages would
        // therefore yield the same string.
        if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
            return "OfflineHistoryItem";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
            return "RealmLDictionaryDescription";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
            return "RealmLDictionaryState";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
            return "RealmLDirectionDictionary";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
            return "RealmLDirectionItem";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
            return "RealmLDirectionList";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
            // RealmDictionary lives in the pack package while the RealmLDirection classes come
            // from the direction package. Only the last segment of each class name appears in the
            // returned strings.
            return "RealmDictionary";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
            return "RealmFile";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
            return "RealmProductList";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
            return "RealmProductListItem";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
            return "RealmTutorCard";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
            return "RealmTutorGroup";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
            // The sync classes keep their full simple names, such as "RealmSyncTutorCardCreate",
            // with no shortening. The result for each class is exactly the text after the final
            // dot of its class name.
            return "RealmSyncTutorCardCreate";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
            return "RealmSyncTutorCardDelete";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
            return "RealmSyncTutorCardEdit";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
            return "RealmSyncTutorGroupCreate";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
            return "RealmSyncTutorGroupDelete";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
            return "RealmSyncTutorGroupEdit";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
            return "RealmSyncLinkCreate";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
            return "RealmSyncLinkDelete";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
            return "RealmSyncTimestamp";
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
            // Last literal in the chain; it is the twenty-second distinct name.
            return "RealmUser";
        }
        // An unknown class gets the same missing-proxy exception as in the other chains, never a
        // null or empty name.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates the proxy object for one model class, bound to the given realm, row and column info.
     * Those values are not passed to the proxy constructor. They are placed in the object context
     * first, and the proxy is constructed while the context holds them. The excludeFields list and
     * the acceptDefaultValue flag travel the same way.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // BaseRealm.objectContext.get() fetches the context holder this call fills. The same
        // holder is cleared in the finally block below, so the set and clear always act on one
        // object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. A non-BaseRealm argument
            // throws ClassCastException before checkClass or any proxy is reached. The finally
            // block still clears the context in that case.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The context is filled before this check, so even a rejected class passes through the
            // finally block that empties it again.
            checkClass(clazz);

            if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of the requested
                // model class. The caller therefore gets E typed as the model class while the
                // object is really its proxy subclass.
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
                // For RealmTutorCard the new object is a RealmTutorCardRealmProxy. Its getClass()
                // is the proxy class, and its getSuperclass() is RealmTutorCard, which is what the
                // copy and insert methods rely on.
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy());
            }
            if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
                // Last of the 22 constructors; every branch returns from inside the try, so the
                // finally block runs after the proxy is built and before the caller sees it.
                return clazz.cast(new io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy());
            }
            // Thrown inside the try, so the context is cleared before the exception propagates.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally means the realm, row and column info set above do not remain in
            // the context after this call, whether it returned a proxy or threw.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable registry. Every call gives back the same set instance, so
     * callers may compare or cache it freely but cannot change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing one when update is true, through the
     * proxy for its model class. The update flag, the cache map and the import flags are all
     * passed to the proxy unchanged. checkClass is not called here, so a null obj throws
     * NullPointerException at obj.getClass().
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // A managed OfflineHistoryItem has the runtime class OfflineHistoryItemRealmProxy, and
        // getSuperclass turns it into OfflineHistoryItem, so this test matches. A plain new
        // OfflineHistoryItem() is not a RealmObjectProxy, so its own getClass() is used, and it
        // matches here as well.
        if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
            // The column info is read from the realm's schema on every call and narrowed to the
            // proxy's nested OfflineHistoryItemColumnInfo type. The proxy gets column info
            // specific to its class instead of the general ColumnInfo.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.OfflineHistoryItemColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class), (com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.RealmLDictionaryDescriptionColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class), (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.RealmLDictionaryStateColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class), (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.RealmLDirectionDictionaryColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class), (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.RealmLDirectionItemColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class), (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.RealmLDirectionListColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class), (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.RealmDictionaryColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class), (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.RealmFileColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class), (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.RealmProductListColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class), (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.RealmProductListItemColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class), (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
            // Same pattern for RealmTutorCard: column info narrowed to RealmTutorCardColumnInfo,
            // obj narrowed to RealmTutorCard, and the proxy's result cast back to E by clazz.cast.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.RealmTutorCardColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class), (com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.RealmTutorGroupColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class), (com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.RealmSyncTutorCardCreateColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class), (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.RealmSyncTutorCardDeleteColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class), (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.RealmSyncTutorCardEditColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class), (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.RealmSyncTutorGroupCreateColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class), (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.RealmSyncTutorGroupDeleteColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class), (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.RealmSyncTutorGroupEditColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class), (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.RealmSyncLinkCreateColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class), (com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.RealmSyncLinkDeleteColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class), (com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
            // The same pattern applies to RealmSyncTimestamp. The schema lookup uses the model
            // class RealmSyncTimestamp, never the proxy class, matching the keys in
            // getExpectedObjectSchemaInfoMap.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.RealmSyncTimestampColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class), (com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp) obj, update, cache, flags));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
            // Final branch for RealmUser. As with every branch in this method, the proxy method's
            // return value, not obj itself, is what reaches the caller.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.copyOrUpdate(realm, (io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.RealmUserColumnInfo) realm.getSchema().getColumnInfo(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class), (com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser) obj, update, cache, flags));
        }
        // Reached when obj belongs to a class outside the registry, or to a subclass of a model
        // class that is not its proxy. getSuperclass only strips the proxy level, never a user
        // subclass level.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object through its class's proxy and returns nothing. The cache map, keyed by
     * RealmModel with Long values, comes from the caller and is handed to the proxy unchanged.
     * Unlike copyOrUpdate, no object is returned, so the caller keeps only what the proxy writes
     * into cache.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // An else-if chain is used instead of early returns because the method returns void.
        // Exactly one of the 22 insert calls runs, or the final else throws.
        if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
            // The object is narrowed to OfflineHistoryItem before the call. The class test above
            // guarantees this cast succeeds for both managed proxies and plain instances.
            io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
            // Class number 11: a RealmTutorCard goes through ten failed comparisons and is
            // inserted here.
            io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp) object, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
            // Class number 22 and last: RealmUser is inserted after 21 failed comparisons.
            io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser) object, cache);
        } else {
            // As in the other chains, an unregistered class throws here, and nothing has been
            // passed to any proxy at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, assuming every element has the class of the first. That first
     * element goes through the single-object proxy insert. The rest are handed, still inside the
     * same iterator, to the proxy's iterator-based insert. A null collection throws
     * NullPointerException at objects.iterator().
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared between the first-element call and the bulk
        // call. Whatever the first call consumed is gone when the proxy continues with the rest.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // objects.size() becomes the initial capacity. For 100 objects HashMap rounds it to a
        // 128-slot table with a resize threshold of 96. One map is used for the first element and
        // for the rest, so entries recorded for the first object are still visible later.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection skips everything: no class test, no proxy call and no exception, and
        // the method returns having inserted nothing.
        if (iterator.hasNext()) {
            //  First iteration is separated to take advantage of the fact that objects in a
            //  collection are all of the same type.
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class is determined here. Elements after it are not
            // reclassified by this method, but are passed to the same class's proxy along with the
            // iterator.
            if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
                io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
                // For a list of three RealmTutorCard objects, the first is inserted here and the
                // iterator still holds two. The block below then passes those two to
                // RealmTutorCardRealmProxy.insert with the same cache.
                io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.insert(realm, (com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser) object, cache);
            } else {
                // A first element of an unregistered class stops the whole batch here, before any
                // element has been inserted.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection ends after the first insert because the iterator is then
            // exhausted. The bulk call runs only when at least a second element remains.
            if (iterator.hasNext()) {
                // This second chain repeats the class tests with the clazz already found. Its
                // branch is always the same class as the one taken above, so its final else cannot
                // be reached once the first chain succeeded.
                if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
                    // The proxy receives the iterator itself, not a list, so it continues from the
                    // second element. The cache holds whatever the first insert added for that
                    // first element.
                    io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
                    // Continues the RealmTutorCard example: the remaining two elements are
                    // inserted inside the proxy, never by this mediator.
                    io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Kept symmetrical with the first chain; any class reaching this block already
                    // matched a branch there.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts one object or updates the stored copy, through its class's proxy. It mirrors the
     * single-object insert: same class resolution, same cache map type, and an else-if chain
     * because nothing is returned. A null obj throws NullPointerException at obj.getClass().
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // A managed OfflineHistoryItem resolves through getSuperclass and a plain one through
        // getClass. Both reach this branch and call the proxy's insertOrUpdate, not insert.
        if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
            io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
            io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
            // Class number 11 again: a RealmTutorCard reaches this branch after ten failed
            // comparisons, exactly as in insert.
            io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
            io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp) obj, cache);
        } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
            // RealmUser is the last branch; any object reaching it has already failed the 21
            // earlier tests.
            io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser) obj, cache);
        } else {
            // An unregistered class is rejected before any write is attempted, as in insert.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The collection form of insertOrUpdate. The first element's class selects the proxy, the
     * first element goes through the single-object call, and the remaining elements go through the
     * proxy's iterator call with the same cache. The structure matches the collection insert
     * above, but every proxy call is insertOrUpdate instead of insert.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both calls, so the bulk call starts exactly where the first-element
        // call stopped.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is local to this call. Nothing recorded while processing this collection
        // survives into another insertOrUpdate call.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // For an empty collection the method returns with nothing written and no exception thrown.
        if (iterator.hasNext()) {
            //  First iteration is separated to take advantage of the fact that objects in a
            //  collection are all of the same type.
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The class found for the first element decides the proxy for the whole collection.
            // Later elements are not tested here.
            if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
                io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
                io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp) object, cache);
            } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
                io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.insertOrUpdate(realm, (com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // A single-element collection stops after the first insertOrUpdate. The bulk branch
            // runs only when the iterator still has elements.
            if (iterator.hasNext()) {
                if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
                    // The proxy continues from the second element with the same cache the first
                    // element was processed with.
                    io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
                    // For a batch of RealmTutorCard objects, everything after the first is handled
                    // here by RealmTutorCardRealmProxy.insertOrUpdate.
                    io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
                    io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // As in insert, this else repeats a test that the first chain already passed,
                    // so it is reached only if the two chains fall out of step.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates an object of the requested class from a JSONObject, or updates an existing one when
     * update is true. The class comes from the caller, not from an instance, so there is no
     * getSuperclass step. A JSONException from the proxy's parsing propagates unchanged through
     * the declared throws clause.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // The caller-supplied class goes through the inherited check before any proxy is asked to
        // parse json.
        checkClass(clazz);

        // The test uses the model class the caller asked for. Passing a proxy class such as
        // OfflineHistoryItemRealmProxy.class matches no branch and ends in the missing-proxy
        // exception.
        if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
            // The json object and the update flag go to the proxy unchanged, and clazz.cast types
            // the returned object as E.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
            // Class number 11: JSON for a RealmTutorCard is parsed by RealmTutorCardRealmProxy
            // after ten failed comparisons.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
            // RealmUser, the twenty-second and last class, is parsed here.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unknown class throws before json is read at all, so the JSON object is left as it
        // was.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of the requested class from an android.util.JsonReader stream. Unlike the
     * JSONObject path, it takes no update flag. An IOException from reading propagates through the
     * declared throws clause.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // The inherited check runs before the reader is touched, so a rejected class leaves the
        // stream position unchanged.
        checkClass(clazz);

        if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
            // The reader passes to the proxy, which reads from the stream. On return the reader is
            // wherever the proxy left it, and clazz.cast types the result as E.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
            // Class number 11: a RealmTutorCard stream is read by its proxy after ten failed
            // comparisons.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
            // RealmUser is the last class tested before the fall-through exception.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.createUsingJsonStream(realm, reader));
        }
        // As with the JSONObject path, an unknown class fails before any token is read.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds a detached copy of a realm object through its class's proxy, limited by maxDepth. The
     * class is always taken from getSuperclass with no instanceof test, so realmObject is expected
     * to be a proxy instance. For a plain model object, getSuperclass yields its parent class,
     * which matches no branch, and the method throws.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // For a managed OfflineHistoryItem the runtime class is OfflineHistoryItemRealmProxy, so
        // getSuperclass yields OfflineHistoryItem and this branch is taken.
        if (clazz.equals(com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem.class)) {
            // The literal 0 is passed as the starting depth, together with the caller's maxDepth
            // and cache. The proxy therefore starts counting from this object.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_slovnik_history_OfflineHistoryItemRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryDescriptionRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDictionaryStateRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionDictionaryRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionItemRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_direction_RealmLDirectionListRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmDictionaryRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmDictionary) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmFileRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmFile) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_store_dictionariesStore_model_domainRealm_pack_RealmProductListItemRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack.RealmProductListItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard.class)) {
            // Class number 11: a managed RealmTutorCard is copied by RealmTutorCardRealmProxy with
            // the same starting depth of 0.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_cards_model_entity_realm_RealmTutorCardRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_groups_model_domainRealm_RealmTutorGroupRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardCreateRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardDeleteRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_card_RealmSyncTutorCardEditRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupCreateRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupDeleteRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_group_RealmSyncTutorGroupEditRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkCreateRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_link_RealmSyncLinkDeleteRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp.class)) {
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_sync_realm_timestamp_RealmSyncTimestampRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser.class)) {
            // RealmUser is the last branch, taken after 21 failed comparisons.
            return clazz.cast(io.realm.com_mitavik_mobile_lingvolive_tutor_user_model_RealmUserRealmProxy.createDetachedCopy((com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass of realmObject's class is not one of the 22 model classes,
        // including the case of an unmanaged object described above.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports a fixed true for the whole module; the answer does not depend on any model class or
     * on any argument.
     */
    @Override
    public boolean transformerApplied() {
        // The value is a constant, so every caller gets true on every call.
        return true;
    }
}
