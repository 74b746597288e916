/*
 * Classifies failed API calls and extracts an error code, using the injected Gson to read the
 * server's JSON error body. The isX checks look only for the status digits anywhere in the
 * exception message, while getCode inspects the HttpException's response and returns -1 whenever
 * no code can be read.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.error;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class LingvoLiveApiErrorHelper {

    private static final String TAG = "LingvoLiveApiErrorHelper";

    private Gson mGson;

    public LingvoLiveApiErrorHelper(Gson gson) {
        this.mGson = gson;
    }

    public boolean isUnauthorized(Throwable throwable) {
        // This is a substring match, so any message containing "401" qualifies, and a null message
        // returns false; the sibling checks below follow the same rule.
        return throwable.getMessage() != null && throwable.getMessage().contains("401");
    }

    public boolean isNotFound(Throwable throwable) {
        return throwable.getMessage() != null && throwable.getMessage().contains("404");
    }

    public boolean isForbidden(Throwable throwable) {
        return throwable.getMessage() != null && throwable.getMessage().contains("403");
    }

    public boolean isBadRequest(Throwable throwable) {
        return throwable.getMessage() != null && throwable.getMessage().contains("400");
    }

    public boolean isInternalServerError(Throwable throwable) {
        return throwable.getMessage() != null && throwable.getMessage().contains("500");
    }

    public boolean isConnectionLost(Throwable ex) {
        return ex instanceof UnknownHostException || ex instanceof ConnectException;
    }

    /**
     * Fallback order: a non-HTTP error, a missing response or a missing error body gives -1; a
     * body with positive length is parsed for its code field; a body of zero or unknown (-1)
     * length falls back to the HTTP status, e.g. an empty 404 body returns 404.
     */
    public int getCode(Throwable throwable) {
        try {
            if (!(throwable instanceof HttpException))
                return -1;

            HttpException error = (HttpException) throwable;
            Response response = error.response();
            if (response == null)
                return -1;

            ResponseBody responseBody = response.errorBody();
            if (responseBody == null) {
                return -1;
            }

            if(responseBody.contentLength() > 0) {
                // string() reads and closes the error body, so this call consumes it.
                Error bodyError = mGson.fromJson(responseBody.string(), Error.class);
                // Gson yields null for empty JSON text, which maps to -1, while a JSON object
                // without a code field yields 0, the int default.
                return bodyError != null ? bodyError.code : -1;
            } else {
                return response.code();
            }
        } catch (JsonSyntaxException | IOException e) {
            Logger.w(TAG, e);
        }

        return -1;
    }

    /**
     * Gson target for the error body; only its code field is read.
     */
    public class Error {
        int code;
    }
}
