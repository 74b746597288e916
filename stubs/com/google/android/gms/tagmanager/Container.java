// Stand-in for Play services' com.google.android.gms.tagmanager.Container: the values of a Tag Manager container,
// read from the default container the app ships as a raw JSON resource (a JSON object of key to value). A missing key
// answers the default the real Container gives: the empty string.
package com.google.android.gms.tagmanager;

import org.json.JSONObject;

public class Container {

    private final JSONObject values;

    Container(JSONObject values) {
        this.values = values;
    }

    public String getString(String key) {
        Object value = values.opt(key);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }
}
