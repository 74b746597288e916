/*
 * Singleton table of gender items, loaded per locale from the "genders" server data. It adds
 * exact, case-sensitive lookups in both directions, id to name and name to id. Each lookup throws
 * IllegalStateException when nothing matches.
 */
package com.mitavik.mobile.lingvolive.data;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.utils.ServerData;

import java.util.Map;

public class GenderData extends AbstractData {

    private static GenderData sInstance;

    private GenderData(String name) {
        super(name);
    }

    public static GenderData createInstance() {
        if(sInstance == null) {
            sInstance = new GenderData("genders");
        }
        return sInstance;
    }

    public static GenderData getInstance() {
        if(sInstance == null) {
            throw new NullPointerException("GenderData instance is null");
        }
        return sInstance;
    }

    @Override
    public Map<String, ItemData[]> getDefaultData() {
        return ServerData.get(LingvoLiveApplication.getContext(), "genders");
    }

    public String getDefaultValue() {
        // Searches for the item whose id is exactly "NotSpecified" and returns its localized name.
        // If getItems() returns null, the loop throws NullPointerException.
        for (ItemData genderData : getItems()) {
            if (genderData.getId().equals("NotSpecified")) {
                return genderData.getName();
            }
        }
        throw new IllegalStateException("It seems server data for default gender value id has changed");
    }

    /**
     * Compares ids with equals, so "male" does not match an id "Male". This differs from the
     * case-insensitive AbstractData.search.
     */
    public String getItem(String id) {
        for (ItemData g : getItems()) {
            if (g.getId().equals(id)) {
                return g.getName();
            }
        }
        throw new IllegalStateException("It seems there is no genderData or it has changed");
    }

    /**
     * Reverse of getItem: finds the first item whose display name equals the given text and
     * returns its id.
     */
    public String getKey(String key) {
        for (ItemData g : getItems()) {
            if (g.getName().equals(key)) {
                return g.getId();
            }
        }

        throw new IllegalStateException("It seems there is no genderData or it has changed");
    }
}
