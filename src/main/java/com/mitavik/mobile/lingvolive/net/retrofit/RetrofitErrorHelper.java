/*
 * Static predicates that classify a Throwable from a Retrofit/RxJava call by its type or message
 * text, so callers can branch on HTTP status, lost connectivity or an auth failure.
 */
package com.mitavik.mobile.lingvolive.net.retrofit;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

public class RetrofitErrorHelper {

    public static boolean isHttp(Throwable ex, int httpCode) {
        return ex instanceof HttpException && (((HttpException) ex).code() == httpCode);
    }

    /**
     * Returns false for a null or empty code list and for non-HTTP errors; otherwise it is true if
     * the status matches any listed code, e.g. 404 checked against (401, 404) gives true. A call
     * with one code resolves to the single-int overload instead.
     */
    public static boolean isHttp(Throwable ex, int... httpCodes) {
        if (httpCodes == null || httpCodes.length == 0) return false;

        if (ex instanceof HttpException) {
            int code = ((HttpException) ex).code();
            for (int httpCode : httpCodes) {
                if (code == httpCode) return true;
            }
        }

        return false;
    }

    public static boolean isConnectionLost(Throwable ex) {
        return ex instanceof UnknownHostException || ex instanceof ConnectException;
    }

    /**
     * Besides the three exception types, any throwable whose message mentions "retrofit" also
     * counts.
     */
    public static boolean isRetrofit(Throwable ex) {
        return ex instanceof HttpException
                || ex instanceof UnknownHostException
                || (ex.getMessage() != null && ex.getMessage().contains("retrofit"))
                || ex instanceof ConnectException;
    }

    public static boolean isHttp(Throwable ex) {
        return ex instanceof HttpException;
    }

    /**
     * Matches on message text, so a non-HttpException whose message repeats that status line also
     * qualifies.
     */
    public static boolean isPropagatedAuth(Throwable ex) {
        return ex.getMessage() != null && ex.getMessage().contains("HTTP 401 Unauthorized");
    }
}
