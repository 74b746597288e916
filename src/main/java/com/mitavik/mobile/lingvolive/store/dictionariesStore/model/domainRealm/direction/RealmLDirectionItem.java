/*
 * Realm-stored direction: its id, language pair, priority and list of dictionaries. It is the
 * element type of RealmLDirectionList and the target of each dictionary's direction link.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmLDirectionItem extends RealmObject {

    @PrimaryKey
    private String id;
    private int from;
    private int to;
    private RealmList<RealmLDirectionDictionary> dictionaryList;
    private double priority;

    /**
     * Creates an empty RealmList, so an object built in code can take dictionaries before it is
     * stored.
     */
    public RealmLDirectionItem() {
        dictionaryList = new RealmList<>();
    }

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

    public RealmList<RealmLDirectionDictionary> getDictionaryList() {
        return dictionaryList;
    }

    public void setDictionaryList(RealmList<RealmLDirectionDictionary> dictionaryList) {
        this.dictionaryList = dictionaryList;
    }

    public double getPriority() {
        return priority;
    }

    public void setPriority(double priority) {
        this.priority = priority;
    }
}
