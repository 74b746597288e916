/*
 * Turns a failure from a create request into a short error key string. map delegates to
 * handleError, which tests the throwable against the injected helper's HTTP-status checks and then
 * a connection-loss check, and calls the matching protected handler. Each outcome has its own
 * protected method, so a subclass can override one result and keep the dispatch order.
 */
package com.mitavik.mobile.lingvolive.create.error;

import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.solrelia.rxmvpandroid.core.utils.error.ErrorMapper;

public class CreateErrorMapper implements ErrorMapper {

    private LingvoLiveApiErrorHelper mErrorHelper;

    public CreateErrorMapper(LingvoLiveApiErrorHelper errorHelper) {
        mErrorHelper = errorHelper;
    }

    @Override
    public String map(Throwable e) {
        return handleError(e);
    }

    /**
     * The checks run in a fixed order and the first match wins. A throwable that none of them
     * classifies falls through to handleDefaultError, which gives an empty string.
     */
    protected String handleError(Throwable throwable) {
        if (mErrorHelper.isBadRequest(throwable)) {
            return handleBadRequest(mErrorHelper.getCode(throwable));
        } else if (mErrorHelper.isUnauthorized(throwable)) {
            return handleUnauthorized();
        } else if (mErrorHelper.isInternalServerError(throwable)) {
            return handleInternalServerError();
        } else if (RetrofitErrorHelper.isConnectionLost(throwable)) {
            return handleConnectionLost();
        } else {
            return handleDefaultError(throwable);
        }
    }

    /**
     * Maps the numeric code of a bad-request reply to a key; for example, 7005 gives
     * TRANSLATION_ALREADY_EXIST. Any code not listed yields an empty string, the same result as
     * the default error case.
     */
    protected String handleBadRequest(int code) {
        switch (code) {
            case 7009:
                return "NOT_SUPPORTED_LANGUAGE";
            case 7005:
                return "TRANSLATION_ALREADY_EXIST";
            case 7006:
                return "QUESTION_NOT_EXIST";
            case 7010:
                return "PICTURE_NOT_EXIST";
            case 1001:
                return "ARGUMENTS_REQUIRED";
            case 5001:
                return "USER_NOT_FOUND";
            case 5002:
                return "USER_BANNED";
            default:
                return "";
        }
    }

    protected String handleUnauthorized() {
        return "USER_AUTH";
    }

    protected String handleInternalServerError() {
        return "INTERNAL_SERVER_ERROR";
    }

    protected String handleConnectionLost() {
        return "CONNECTION_LOST";
    }

    protected String handleDefaultError(Throwable throwable) {
        return "";
    }

}
