/*
 * Holds one language direction: its id, a pair of app language ids, its priority and the
 * dictionaries that belong to it. canHave is the grouping test PackToDirectionTransformer uses to
 * choose the item a dictionary joins, and LDirectionsCorrector may swap from and to in place. The
 * nested enum declares named dictionary states.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction;

import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class LDirectionItem{

    public enum DictionaryState{
        DOWNLOADED_PASSIVE,
        DOWNLOADED_ACTIVE,
        UNPACKING,
        DOWNLOADING,
        READY_FOR_DOWNLOADING,
        NOT_DOWNLOADED_NO_LICENSE,
        UNKNOWN
    }

    private String id;
    private int from;
    private int to;
    /**
     * Starts as an empty list, so callers can add to it without a null check until a setter
     * replaces it.
     */
    private List<LDirectionDictionary> dictionaryList = new ArrayList<>();
    private double priority;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public List<LDirectionDictionary> getDictionaryList() {
        return dictionaryList;
    }

    public void setDictionaryList(List<LDirectionDictionary> dictionaryList) {
        this.dictionaryList = dictionaryList;
    }

    public double getPriority() {
        return priority;
    }

    public void setPriority(double priority) {
        this.priority = priority;
    }

    /**
     * Accepts the dictionary when its pair, in the app's ids, matches this item in either order.
     * For example, an item 1033/1049 takes both 1033 -> 1049 and 1049 -> 1033. The first branch
     * is already covered by the second.
     */
    public boolean canHave(Dictionary dictionary){
        // The item's pair holds app ids while the dictionary holds engine ids, so both dictionary
        // ids pass through LanguageUtils.fromEngineId before they are compared.
        int foreignLanguageId = LanguageUtils.fromEngineId(dictionary.getFrom());
        int nativeLanguageId = LanguageUtils.fromEngineId(dictionary.getTo());

        if (foreignLanguageId == this.from && nativeLanguageId == this.to && foreignLanguageId == nativeLanguageId){
            return true;
        }else if((foreignLanguageId == this.from && nativeLanguageId == this.to) || (foreignLanguageId == this.to && nativeLanguageId == this.from)){
            return true;
        }else{
            return false;
        }
    }


}
