/*
 * Realm-stored root that holds the direction items.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmLDirectionList extends RealmObject{

    @PrimaryKey
    private String id;
    private RealmList<RealmLDirectionItem> directionItemList ;

    public RealmLDirectionList() {
        // Every instance built here gets the same fixed primary key, so the store holds at most
        // one row of this type under that id, and that row serves as the single saved direction
        // list.
        id = "_RealmLDirectionList";
        directionItemList = new RealmList<>();
    }

    public RealmList<RealmLDirectionItem> getDirectionItemList() {
        return directionItemList;
    }

    public void setDirectionItemList(RealmList<RealmLDirectionItem> directionItemList) {
        this.directionItemList = directionItemList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
