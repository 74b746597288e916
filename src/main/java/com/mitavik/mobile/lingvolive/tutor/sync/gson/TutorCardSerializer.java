/*
 * Converts a TutorCard to a JSON tree with the Gson given at construction, then adds toText and
 * toTextPlain as explicit JSON nulls when the card's translation is null or empty.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.gson;

import android.util.Log;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class TutorCardSerializer implements JsonSerializer<TutorCard> {

    /**
     * The card tree comes from this Gson rather than from the context argument passed to
     * serialize.
     */
    private Gson mGson;

    public TutorCardSerializer(Gson gson) {
        mGson = gson;
    }

    @Override
    public JsonElement serialize(TutorCard src, Type typeOfSrc, JsonSerializationContext context) {
        try {
            JsonObject jsonObject = ((JsonObject) mGson.toJsonTree(src));
            String translation = src.getTranslation();
            // Adding JsonNull makes the two keys appear with null values; a Gson tree drops null
            // fields unless serializeNulls is enabled, so without this the keys would be absent.
            if (translation == null || translation.isEmpty()) {
                jsonObject.add("toText", JsonNull.INSTANCE);
                jsonObject.add("toTextPlain", JsonNull.INSTANCE);
                Log.d("TAG", "serialize: " + jsonObject.toString());
            }
            return jsonObject;
        } catch (IllegalStateException ex) {
            return null;
        }
    }

}
