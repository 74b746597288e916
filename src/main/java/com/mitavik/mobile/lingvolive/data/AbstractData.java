/*
 * Base for locale-dependent lookup tables of ItemData held in memory. getItems picks the array for
 * the current server locale from getDefaultData(), and reloads it when the cached array is missing
 * or empty or the stored locale differs. search then maps an id to its display name
 * case-insensitively. Subclasses supply only getDefaultData().
 */
package com.mitavik.mobile.lingvolive.data;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.utils.LocaleUtils;

import java.util.Locale;
import java.util.Map;

public abstract class AbstractData extends AbstractLocaleAwareData {

    /**
     * Volatile so that search(), which is not synchronized, sees the array most recently assigned
     * by getItems.
     */
    private volatile ItemData[] mList;
    private String mKeySize;
    private String mKeyId;
    private String mKeyName;
    private String mKeyIsCached;

    protected AbstractData(String name) {
        super(name);

        mKeySize = "com.mitavik.mobile.lingvolive." + name + ".SIZE";
        mKeyId = "com.mitavik.mobile.lingvolive." + name + ".ID";
        mKeyName = "com.mitavik.mobile.lingvolive." + name + ".NAME";
        mKeyIsCached = "com.mitavik.mobile.lingvolive." + name + ".CACHE";
    }

    public synchronized ItemData[] getItems() {
        String locale = Locale.getDefault().getLanguage();
        return getItems(locale);
    }

    /**
     * Converts the locale with LocaleUtils before comparing it with the stored one. If the map has
     * no entry for that server locale, mList and the result are null. On a change it records the
     * device's default language through updateLocale().
     */
    public synchronized ItemData[] getItems(String locale) {
        String serverLocale = LocaleUtils.getServerLocale(locale);
        boolean hasLangChanged = hasLocaleChanged(serverLocale);
        if(mList == null ||  mList.length == 0 || hasLangChanged) {
            mList = getDefaultData().get(serverLocale);
        }

        if(hasLangChanged){
            updateLocale();
        }
        return mList;
    }

    /**
     * Matches ids ignoring case, so "Noun" finds an item whose id is "noun" and returns that
     * item's name. A null or empty id, a null table or no match returns the id unchanged.
     */
    public String search(String id){
        if(mList == null){
            getItems();
        }
        if(mList != null && !TextUtils.isEmpty(id)){
            ItemData[] items = getItems();
            if(items != null){
                String lowerId = id.toLowerCase(Locale.getDefault());
                for(ItemData item : items){
                    String itemId = item.getId().toLowerCase(Locale.getDefault());
                    if(TextUtils.equals(itemId, lowerId))
                        return item.name;
                }
            }
        }
        return id;
    }

    /**
     * Must return the item arrays keyed by server locale; getItems looks up one entry per reload.
     */
    protected abstract Map<String, ItemData[]> getDefaultData();
}
