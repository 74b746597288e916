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
 * Stand-in for the LingvoLive servers: the endpoints of one part of the app, on whichever hosts its
 * jobs use. Each part keeps its endpoints, and the state only it uses, in its own file.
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
     * The answer to a request, or null when this part has no such endpoint on that host (the next
     * part is asked; when none answers, the server answers 404).
     *
     * @param role the host the request came to
     * @param path the encoded path, with repeated slashes taken as one
     */
    abstract MockResponse answer(LingvoLiveServers.Role role, String method, String path, RecordedRequest request);

    static MockResponse json(Object body) {
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }
}
