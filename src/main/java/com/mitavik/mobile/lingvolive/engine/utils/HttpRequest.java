/*
 * Wraps one HttpURLConnection for a single request. The constructor prepares the connection, the
 * setters add headers, perform connects and checks the status, and the getters then read the body
 * and response headers. Headers must be set before perform, because HttpURLConnection rejects
 * request properties once connected. close disconnects the connection.
 */
package com.mitavik.mobile.lingvolive.engine.utils;

import android.support.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpRequest {

    private final String link;
    private final HttpURLConnection connection;
    /**
     * 600000 ms is ten minutes, and it is used for both the connect and the read timeout.
     */
    private final int TIMEOUT_IN_MILLISECONDS = 600000;
    private String UTF8_ENCODING = "UTF-8";

    public enum Type {
        Get("GET"),
        Post("POST");

        Type(String requestType) {
            this.requestType = requestType;
        }

        final String requestType;
    }

    public enum Header {
        ContentType("Content-Type"),
        ETag("ETag"),
        IfRange("If-Range"),
        Range("Range");

        Header(String name) {
            this.name = name;
        }

        final String name;
    }

    public HttpRequest(@NonNull Type type, @NonNull String uri) throws IOException {
        this.link = uri;
        URL url = new URL(uri);
        // openConnection does not contact the server yet; that happens in perform.
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(type.requestType);
        connection.setConnectTimeout(TIMEOUT_IN_MILLISECONDS);
        connection.setReadTimeout(TIMEOUT_IN_MILLISECONDS);
        connection.setInstanceFollowRedirects(true);
    }

    public void close() {
        connection.disconnect();
    }

    /**
     * Returns -1 when the length is unknown, as HttpURLConnection does.
     */
    public int getContentLength() {
        return connection.getContentLength();
    }

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    public String getResponseHeaderValue(@NonNull Header header) {
        return connection.getHeaderField(header.name);
    }

    @NonNull
    public BufferedInputStream getResultAsStream() throws IOException {
        return new BufferedInputStream(connection.getInputStream());
    }

    @NonNull
    public HttpRequest perform(@NonNull int[] expectedCodes) throws IOException {
        connection.connect();

        int resultCode = connection.getResponseCode();
        // Returns this for chaining when the code is in expectedCodes. An empty array always leads
        // to an IOException carrying the link, the code and the server's message.
        for (int code : expectedCodes) {
            if (resultCode == code) {
                return this;
            }
        }
        throw new IOException("Request to " + link + " returned code " + connection.getResponseCode() + " with message " + connection.getResponseMessage());
    }

    @NonNull
    public HttpRequest setRequestHeader(@NonNull Header header, @NonNull String value) {
        return setRequestHeader(header, new String[]{value});
    }

    @NonNull
    public HttpRequest setRequestHeader(@NonNull Header header, @NonNull String[] values) {
        StringBuilder result = new StringBuilder();
        for (String s : values) {
            result.append(s);
            result.append("; ");
        }
        // Values are joined with "; " and the trailing separator is cut off, so {"a", "b"} gives
        // "a; b" and an empty array gives an empty value.
        String value = result.length() > 0 ? result.substring(0, result.length() - 2) : "";
        connection.setRequestProperty(header.name, value);
        return this;
    }

    @NonNull
    public HttpRequest setRangeRequestHeader(int bytesFrom) {
        return setRangeRequestHeader(bytesFrom, null);
    }

    @NonNull
    public HttpRequest setRangeRequestHeader(int bytesFrom, Integer bytesTo) {
        // For example, bytesFrom 100 with bytesTo null gives "bytes=100-", and bytesTo 199 gives
        // "bytes=100-199".
        String bytes = "bytes=" + bytesFrom + "-";
        String value = bytesTo != null ? (bytes + bytesTo) : bytes;
        return setRequestHeader(Header.Range, value);
    }
}
