// Stand-in for the LingvoLive servers: the endpoints of one part of the app, on whichever hosts its jobs use.
// Each part keeps its endpoints, and the state only it uses, in its own file.
package com.mitavik.mobile.lingvolive.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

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

    /**
     * The request's body as JSON of the kind asked (JsonObject, JsonArray), or null when it is not
     * one. A form body (a=1&amp;b=2), as the app's plain requests and machine translation send it
     * whatever their Content-Type, reads as an object of its fields.
     */
    static <T extends JsonElement> T body(RecordedRequest request, Class<T> kind) {
        String text = request.getBody().clone().readUtf8().trim();
        JsonElement body;
        try {
            if (text.startsWith("{") || text.startsWith("[")) {
                body = JsonParser.parseString(text);
            } else {
                JsonObject fields = new JsonObject();
                HttpUrl form = HttpUrl.get("http://form/?" + text);
                for (String name : form.queryParameterNames()) {
                    fields.addProperty(name, form.queryParameter(name));
                }
                body = fields;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return kind.isInstance(body) ? kind.cast(body) : null;
    }

    /** A field of an object as text, or null when the object or the field is missing or null. */
    static String string(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * The picture of a multipart/form-data upload (its first part), put in the server's picture
     * store; null when the body holds no such part or the part no image.
     */
    ServerState.Picture uploadedPicture(RecordedRequest request) {
        String contentType = request.getHeader("Content-Type");
        if (contentType == null || !contentType.startsWith("multipart/form-data") || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        byte[] body = request.getBody().clone().readByteArray();
        // ISO-8859-1 keeps one char per byte, so positions in the text are positions in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("--" + boundary);
        int headersEnd = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
        int end = headersEnd < 0 ? -1 : text.indexOf("\r\n--" + boundary, headersEnd);
        if (end < 0) {
            return null;
        }
        String headers = text.substring(start, headersEnd);
        Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
        Matcher partType = Pattern.compile("(?i)Content-Type: *([^\r\n]+)").matcher(headers);
        byte[] bytes = Arrays.copyOfRange(body, headersEnd + 4, end);
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            image = null;
        }
        return image == null ? null : mState.addPicture(fileName.find() ? fileName.group(1) : null,
                partType.find() ? partType.group(1).trim() : "application/octet-stream", bytes, image.getWidth(), image.getHeight());
    }
}
