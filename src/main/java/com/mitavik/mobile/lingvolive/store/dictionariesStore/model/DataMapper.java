/*
 * Converts dictionary-store data between three layers: Realm objects read from the database, plain
 * domain objects, and view models for the UI. Reading goes map(RealmResults) to
 * map(RealmLDirectionItem) to map(RealmLDirectionDictionary), display goes map(LDirectionList) to
 * map(LDirectionItem) to map(LDirectionDictionary, parent), and writing goes saveRx to
 * saveInner(item) to saveInner(dictionary). At each level a dictionary receives a back-reference
 * to the item its caller is building. Dictionary descriptions have their own save and map pair.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model;

import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDictionaryDescription;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionDictionary;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionDictionary;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDictionaryDescriptionViewModel;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionDictionaryViewModel;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionItemViewModel;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionListViewModel;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DataMapper {
    /**
     * Expects at most one stored direction list. Null or empty results give an empty
     * LDirectionList whose item list is never set here. Exactly one result is converted item by
     * item. Two or more results, or a single result whose item list is null, throw
     * IllegalStateException.
     */
    public static LDirectionList map(RealmResults<RealmLDirectionList> listDirections) {
        final LDirectionList listDirectionsToReturn = new LDirectionList();
        if (listDirections == null || listDirections.size() == 0)
            return listDirectionsToReturn;
        else if (listDirections.size() == 1) {
            // first() is the only element at this point, because the size was checked to be
            // exactly one.
            final RealmList<RealmLDirectionItem> directionItems = listDirections.first().getDirectionItemList();
            if (directionItems != null) {
                final List<LDirectionItem> directionItemListToReturn = new ArrayList<>();
                directionItemListToReturn.addAll(Stream.of(directionItems)
                        .map(DataMapper::map)
                        .collect(Collectors.toList()));
                listDirectionsToReturn.setDirectionItemList(directionItemListToReturn);
                return listDirectionsToReturn;
            } else throw new IllegalStateException();
        } else throw new IllegalStateException();
    }

    /**
     * Copies the scalar fields, then maps each dictionary with toReturn as its parent, so every
     * LDirectionDictionary points back at this item.
     */
    public static LDirectionItem map(RealmLDirectionItem inRealm) {
        final LDirectionItem toReturn = new LDirectionItem();
        toReturn.setFrom(inRealm.getFrom());
        toReturn.setTo(inRealm.getTo());
        toReturn.setId(inRealm.getId());
        toReturn.setPriority(inRealm.getPriority());
        final List<LDirectionDictionary> directionDictionaryList = new ArrayList<>();
        directionDictionaryList.addAll(
                Stream.of(inRealm.getDictionaryList())
                        .map(d -> map(d, toReturn))
                        .collect(Collectors.toList())
        );
        toReturn.setDictionaryList(directionDictionaryList);
        return toReturn;
    }

    /**
     * arentDirection is stored as the dictionary's direction. That item is still being built when
     * this runs, because map(RealmLDirectionItem) calls this before setDictionaryList.
     */
    public static LDirectionDictionary map(RealmLDirectionDictionary inRealm, LDirectionItem arentDirection) {
        final LDirectionDictionary toReturn = new LDirectionDictionary();
        toReturn.setDirection(arentDirection);
        toReturn.setSize(inRealm.getSize());
        toReturn.setName(inRealm.getName());
        toReturn.setEntryCount(inRealm.getEntryCount());
        toReturn.setPriority(inRealm.getPriority());
        toReturn.setId(inRealm.getId());
        toReturn.setDescriptionId(inRealm.getDescriptionId());
        toReturn.setFrom(inRealm.getFrom());
        toReturn.setTo(inRealm.getTo());
        return toReturn;
    }

    /**
     * Converts each item to a view model and sorts the items by the natural ordering of
     * LDirectionItemViewModel. Dictionaries inside each item keep their stored order, because only
     * the item list is sorted.
     */
    public static LDirectionListViewModel map(LDirectionList directionList) {
        final LDirectionListViewModel toReturn = new LDirectionListViewModel();
        final List<LDirectionItemViewModel> directionItemsList = new ArrayList<>();
        directionItemsList.addAll(
                Stream.of(directionList.getDirectionItemList())
                        .map(DataMapper::map)
                        .sorted()
                        .collect(Collectors.toList())
        );
        toReturn.setDirectionItemList(directionItemsList);
        return toReturn;
    }

    /**
     * Copies id, from and to but not priority. Each dictionary view model receives toReturn as its
     * parent.
     */
    public static LDirectionItemViewModel map(LDirectionItem directionItem) {
        final LDirectionItemViewModel toReturn = new LDirectionItemViewModel();
        toReturn.setId(directionItem.getId());
        toReturn.setFrom(directionItem.getFrom());
        toReturn.setTo(directionItem.getTo());
        final List<LDirectionDictionaryViewModel> dictionariesList = new ArrayList<>();
        dictionariesList.addAll(Stream.of(directionItem.getDictionaryList())
                .map(d -> map(d, toReturn))
                .collect(Collectors.toList())
        );
        toReturn.setDictionaries(dictionariesList);
        return toReturn;
    }

    public static LDirectionDictionaryViewModel map(LDirectionDictionary dictionaryItem, LDirectionItemViewModel parent) {
        final LDirectionDictionaryViewModel toReturn = new LDirectionDictionaryViewModel();
        toReturn.setDirection(parent);
        toReturn.setName(dictionaryItem.getName());
        // The view model's id comes from descriptionId, not from the dictionary's own id, which is
        // not carried over.
        toReturn.setId(dictionaryItem.getDescriptionId());
        toReturn.setSize(dictionaryItem.getSize());
        toReturn.setPriority(dictionaryItem.getPriority());
        toReturn.setFrom(dictionaryItem.getFrom());
        toReturn.setTo(dictionaryItem.getTo());
        toReturn.setEntryCount(dictionaryItem.getEntryCount());
        return toReturn;
    }


    /**
     * Builds an unmanaged Realm graph from the domain list inside the callback given to
     * RealmHelper.object. The Observable emits whatever that callback returns, which is the
     * managed copy from copyToRealmOrUpdate.
     */
    public static Observable<RealmLDirectionList> saveRx(LDirectionList listDirecton) {
        return RealmHelper.object(realm -> {
            final RealmLDirectionList realmListToReturn = new RealmLDirectionList();
            final RealmList<RealmLDirectionItem> realmDirectionItemsList = new RealmList<>();
            realmDirectionItemsList.addAll(Stream.of(listDirecton.getDirectionItemList())
                    .map(d -> saveInner(d, realm))
                    .collect(Collectors.toList())
            );
            realmListToReturn.setDirectionItemList(realmDirectionItemsList);
            // copyToRealmOrUpdate also copies referenced objects, so the nested items and
            // dictionaries are written with the list and need no separate writes.
            return realm.copyToRealmOrUpdate(realmListToReturn);
        });
    }

    /**
     * Builds an unmanaged RealmLDirectionItem. Each dictionary is given this item as its direction
     * before the list is attached.
     */
    private static RealmLDirectionItem saveInner(LDirectionItem directionItem, Realm realm) {
        final RealmLDirectionItem toReturn = new RealmLDirectionItem();
        toReturn.setFrom(directionItem.getFrom());
        toReturn.setTo(directionItem.getTo());
        toReturn.setId(directionItem.getId());
        toReturn.setPriority(directionItem.getPriority());
        final RealmList<RealmLDirectionDictionary> dictinaties = new RealmList<>();
        dictinaties.addAll(Stream.of(directionItem.getDictionaryList())
                .map(d -> saveInner(d, toReturn))
                .collect(Collectors.toList())
        );
        toReturn.setDictionaryList(dictinaties);
        return toReturn;
    }

    /**
     * Sets direction to the unmanaged parent item, giving a two-way link between item and
     * dictionary that is persisted together with the rest of the graph.
     */
    private static RealmLDirectionDictionary saveInner(LDirectionDictionary inBom, RealmLDirectionItem parent) {
        final RealmLDirectionDictionary toReturn = new RealmLDirectionDictionary();
        toReturn.setSize(inBom.getSize());
        toReturn.setName(inBom.getName());
        toReturn.setEntryCount(inBom.getEntryCount());
        toReturn.setPriority(inBom.getPriority());
        toReturn.setDirection(parent);
        toReturn.setId(inBom.getId());
        toReturn.setDescriptionId(inBom.getDescriptionId());
        toReturn.setFrom(inBom.getFrom());
        toReturn.setTo(inBom.getTo());
        return toReturn;
    }

    /**
     * publish().connect() starts the write without the caller holding a subscription. The method
     * returns nothing, so the caller cannot observe when the write finishes or whether it failed.
     */
    public static void save(LDictionaryDescription description) {
        RealmHelper.object(
                realm -> realm.copyToRealmOrUpdate(saveInner(description))
        ).publish().connect();
    }

    private static RealmLDictionaryDescription saveInner(LDictionaryDescription inBom) {
        final RealmLDictionaryDescription toReturn = new RealmLDictionaryDescription();
        toReturn.setId(inBom.getId());
        toReturn.setDescription(inBom.getDescription());
        return toReturn;
    }

    /**
     * Null in gives null out. Callers must check the result before passing it to
     * map(LDictionaryDescription), which dereferences its argument.
     */
    public static LDictionaryDescription map(RealmLDictionaryDescription inRealm) {
        if (inRealm == null)
            return null;
        final LDictionaryDescription toReturn = new LDictionaryDescription();
        toReturn.setId(inRealm.getId());
        toReturn.setDescription(inRealm.getDescription());
        return toReturn;
    }

    /**
     * Only the description text is carried into the view model; the id is not set here.
     */
    public static LDictionaryDescriptionViewModel map(LDictionaryDescription bom) {
        final LDictionaryDescriptionViewModel toReturn = new LDictionaryDescriptionViewModel();
        toReturn.setDescription(bom.getDescription());
        return toReturn;
    }

}
