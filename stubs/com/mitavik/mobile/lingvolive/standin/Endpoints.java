package com.mitavik.mobile.lingvolive.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.time.format.DateTimeFormatter;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the LingvoLive servers: the endpoints of one host role. Each part adds its own in
 * its role's file.
 */
abstract class Endpoints {

    /** Dates go out as ISO 8601 in UTC, which the app's plain Gson reads. */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) ->
                    new JsonPrimitive(DateTimeFormatter.ISO_INSTANT.format(date.toInstant())))
            .create();

    final ServerState mState;

    Endpoints(ServerState state) {
        mState = state;
    }

    /**
     * The answer to a request, or null when this host has no such endpoint (the server answers 404).
     *
     * @param path the encoded path, with repeated slashes taken as one
     */
    abstract MockResponse answer(String method, String path, RecordedRequest request);

    static MockResponse json(Object body) {
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }
}
