/*
 * Plain Gson target holding a dictionary entry's id and name as strings, exposed read-only.
 */
package com.mitavik.mobile.lingvolive.data;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a server dictionary (genders, topics, parts of speech, complaint types): its id
 * and its name in one language. Read with Gson from the offline server data.
 */
public class ItemData {
    /**
     * Set only by Gson through these names; a missing key leaves the field null.
     */
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
