/*
 * Turns a product list of packs into a direction list. Each dictionary in each pack becomes a
 * model that remembers its pack. The models are sorted by language pair and deduplicated, and each
 * survivor is copied into an LDirectionDictionary and placed under the first direction item whose
 * canHave accepts it; that item is created on first need. A null product list, a null pack list or
 * packs without dictionaries give an empty LDirectionList.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.Utils;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionDictionary;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack.Dictionary;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack.File;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack.ProductList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack.ProductListItem;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PackToDirectionTransformer {

    public PackToDirectionTransformer() {
    }

    public LDirectionList transform(ProductList packList){

        LDirectionList list = new LDirectionList();

        if(packList == null){
            return list;
        }

        List<ProductListItem> packs = packList.getProductList();
        if(packs == null){
            return list;
        }

        List<PackToDirectionDictionaryModel> dictionaryArray = new ArrayList<>();

        for(ProductListItem pack : packs){
            for(Dictionary dict : pack.getDictionaries()){
                PackToDirectionDictionaryModel model = new PackToDirectionDictionaryModel();
                model.setId(dict.getId());
                model.setFrom(dict.getFrom());
                model.setTo(dict.getTo());
                model.setName(dict.getName());

                // Only size and timestamp are carried over, into a fresh File owned by the model.
                File file = dict.getFile();
                File copiedFile = new File();
                copiedFile.setSize(file.getSize());
                copiedFile.setTimestamp(file.getTimestamp());
                model.setFile(copiedFile);

                // The pack link later supplies the priority, description id and entry count of the
                // output dictionary.
                model.hostPack = pack;
                dictionaryArray.add(model);
            }
        }

        if(dictionaryArray.size() == 0){
            return list;
        }

        // Orders by source, then target engine id, so the filter below meets the models pair by
        // pair.
        dictionaryArray = (List) Stream.of(dictionaryArray).sorted(new DictionaryComparatorForMerge()).collect(Collectors.toList());

        dictionaryArray = removeDuplicates(dictionaryArray);

        List<LDirectionItem> directionItems = new ArrayList<>();
        list.setDirectionItemList(directionItems);

        for (PackToDirectionDictionaryModel dict : dictionaryArray){
            LDirectionDictionary dictionary = new LDirectionDictionary();
            dictionary.setName(dict.getName());
            dictionary.setId(dict.getId());
            dictionary.setSize(dict.getFile().getSize());
            dictionary.setPriority(dict.hostPack.getPriority());
            dictionary.setDescriptionId(dict.hostPack.getId());
            dictionary.setFrom(dict.getFrom());
            dictionary.setTo(dict.getTo());
            dictionary.setEntryCount(dict.hostPack.getEntryCount());

            // A dictionary whose pair is the reverse of an existing item's pair joins that item,
            // so A -> B and B -> A share one direction. The search is linear over the items built
            // so far.
            LDirectionItem directionInTagetArray = getDirectionForDictionary(directionItems, dict);

            if (directionInTagetArray == null){
                LDirectionItem newDiraction = new LDirectionItem();
                // The new item keeps the pair of the first dictionary that reached it, converted
                // from engine ids, and its id is generated from that converted pair.
                newDiraction.setFrom(LanguageUtils.fromEngineId(dict.getFrom()));
                newDiraction.setTo(LanguageUtils.fromEngineId(dict.getTo()));
                newDiraction.setId(Utils.generateId(newDiraction.getFrom(), newDiraction.getTo()));
                newDiraction.setDictionaryList(new ArrayList<>());
                directionItems.add(newDiraction);
                directionInTagetArray = newDiraction;
            }

            directionInTagetArray.getDictionaryList().add(dictionary);

        }

        return list;
    }


    /**
     * Duplicates are judged by the equals and hashCode of Dictionary. The first equal model met
     * stays in the set and later ones go to the duplicates list. The returned list follows the
     * HashSet's iteration order.
     */
    private List<PackToDirectionDictionaryModel> removeDuplicates(List<PackToDirectionDictionaryModel> oldArray){
        Set<PackToDirectionDictionaryModel> filteredSet = new HashSet<>();
        List<PackToDirectionDictionaryModel> duplicates = Stream.of(oldArray)
                .filter(dictionary -> !filteredSet.add(dictionary))
                .collect(Collectors.toList());

        // When the flavour check matches, logs each kept dictionary with its pack id and, for each
        // duplicate, the pack ids of both it and its kept twin.
        if("googleplay".equals(Flavors.dev.name())){
            Stream.of(filteredSet).forEach(dic->{
                Logger.d("Dictionaries", String.format("%s -- %s", dic.getId(), dic.hostPack.getId()));
            });

            Stream.of(duplicates).forEach(dic-> {
                Stream.of(filteredSet).filter(s -> s.equals(dic)).findFirst().ifPresent(s->printDebugInfo(dic, s));

            });
        }

        return new ArrayList<>(filteredSet);
    }

    private void printDebugInfo(PackToDirectionDictionaryModel dic1, PackToDirectionDictionaryModel dic2){
        Logger.i("new_item", "**********************");
        Logger.i("dictionary_id", dic1.getId());
        Logger.i("pack_1", dic1.hostPack.getId());
        Logger.i("pack_2", dic2.hostPack.getId());
    }

    private LDirectionItem getDirectionForDictionary(List<LDirectionItem> items, Dictionary dictionary){
        for(LDirectionItem item : items){
            if(item.canHave(dictionary)){
                return item;
            }
        }
        return null;
    }

    /**
     * A Dictionary together with the pack it came from, used only during a transform.
     */
    private static class PackToDirectionDictionaryModel extends Dictionary{
        public ProductListItem hostPack ;
    }

    private static class DictionaryComparatorForMerge implements Comparator<PackToDirectionDictionaryModel> {

        @Override
        public int compare(PackToDirectionDictionaryModel lhs, PackToDirectionDictionaryModel rhs) {

            if(lhs.getFrom() > rhs.getFrom()){
                return 1;
            }else if (lhs.getFrom() == rhs.getFrom()){
                if(lhs.getTo() > rhs.getTo()){
                    return 1;
                }else if (lhs.getTo() == rhs.getTo()){
                    return 0;
                }else{
                    return -1;
                }
            }else{
                return -1;
            }
        }
    }
}
