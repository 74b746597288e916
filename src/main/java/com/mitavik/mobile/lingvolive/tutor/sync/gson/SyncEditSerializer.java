/*
 * Turns a SyncEdit into a JSON object whose "cards" and "groups" members are arrays built from
 * strings that already hold JSON text, leaving out either key when its side has nothing to send.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.gson;

import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncEdit;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SyncEditSerializer implements JsonSerializer<SyncEdit> {

    @Override
    public JsonElement serialize(SyncEdit src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject editJson = new JsonObject();
        // A null or zero-length array skips the key entirely, so the object is {} when neither
        // cards nor groups have edits.
        if (src.getCards() != null && src.getCards().length > 0) {
            editJson.add("cards", provideObjectFor(src.getCards()));
        }
        if (src.getGroups() != null && src.getGroups().length > 0) {
            editJson.add("groups", provideObjectFor(src.getGroups()));
        }
        return editJson;
    }

    private JsonElement provideObjectFor(String[] objects) {
        // Builds the array as text by joining the raw strings with commas inside brackets and then
        // parsing it, so each string must itself be valid JSON; for example {"a":1} and {"b":2}
        // become [{"a":1},{"b":2}].
        StringBuilder sb = new StringBuilder().append("[");
        if (objects != null) {
            for (String jsonElement : objects) {
                sb.append(jsonElement).append(",");
            }
            // Removes the trailing comma the loop leaves; with zero elements there is none to
            // remove, and the text stays [].
            if (objects.length > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        sb.append("]");
        return new JsonParser().parse(sb.toString());
    }

}
