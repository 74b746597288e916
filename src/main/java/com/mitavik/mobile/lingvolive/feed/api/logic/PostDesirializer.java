/*
 * Gson deserializer that turns a post JSON object into a Note, Translation or Question, chosen by
 * its postType field. The field mapping itself is delegated to the Gson instance given at
 * construction, not to the deserialization context.
 */
package com.mitavik.mobile.lingvolive.feed.api.logic;

import com.mitavik.mobile.lingvolive.feed.api.entity.Note;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PostDesirializer implements JsonDeserializer<Post> {

    private Gson mGson;
    public PostDesirializer(Gson gson) {
        mGson = gson;
    }
    @Override
    public Post deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Null input, a missing postType key and an unrecognized type value all fall through to
        // the final return null.
        if (json != null) {
            // The cast throws ClassCastException if the element is an array or primitive rather
            // than an object.
            JsonObject jsonObject =(JsonObject) json;
            JsonElement postType = jsonObject.get("postType");

            if (postType != null) {
                // Lowercasing makes the match case-insensitive, so "Note" and "NOTE" both select
                // Note.
                String type = postType.getAsString().toLowerCase();
                if (type.equals("note")) {
                    return mGson.fromJson(json, Note.class);
                } else if (type.equals("translation")) {
                    return mGson.fromJson(json, Translation.class);
                } else if (type.equals("question")) {
                    Question question = mGson.fromJson(json, Question.class);
                    return question;
                }
            }
        }
        return null;
    }
}
