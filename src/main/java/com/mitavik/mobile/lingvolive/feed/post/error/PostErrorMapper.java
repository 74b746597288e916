/*
 * Turns a failed request's Throwable into an error name string. map delegates to handleError,
 * which classifies the failure through the injected LingvoLiveApiErrorHelper and a static
 * connection check. It then hands off to one protected handler per category, so a subclass can
 * override a single case. Each string returned matches a constant name of PostView.PostError.
 */
package com.mitavik.mobile.lingvolive.feed.post.error;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.solrelia.rxmvpandroid.core.utils.error.ErrorMapper;

public class PostErrorMapper implements ErrorMapper {

    protected LingvoLiveApiErrorHelper mErrorHelper;

    public PostErrorMapper(@NonNull LingvoLiveApiErrorHelper errorHelper) {
        mErrorHelper = errorHelper;
    }

    @Override
    @NonNull
    public String map(@NonNull Throwable e) {
        return handleError(e);
    }

    /**
     * Checks run in a fixed order and the first match wins, so an error that is both not-found and
     * something else is treated as not-found; anything unmatched, including forbidden, ends as
     * GENERAL.
     */
    protected String handleError(@NonNull Throwable error) {
        if (mErrorHelper.isNotFound(error)) {
            return handleNotFoundRequest(mErrorHelper.getCode(error));
        } else if (mErrorHelper.isBadRequest(error)) {
            return handleBadRequest(mErrorHelper.getCode(error));
        } else if (mErrorHelper.isUnauthorized(error)) {
            return handleUnauthorized();
        } else if (mErrorHelper.isInternalServerError(error)) {
            return handleInternalServerError();
        } else if (RetrofitErrorHelper.isConnectionLost(error)) {
            return handleConnectionLost();
        } else if (mErrorHelper.isForbidden(error)) {
            return handleDefaultError(error);
        } else {
            return handleDefaultError(error);
        }
    }

    /**
     * The API code picks a specific name, e.g. 7004 gives FORBIDDEN_REMOVE_POST; any code not
     * listed falls back to GENERAL.
     */
    protected String handleBadRequest(int errorCode) {
        switch (errorCode) {
            case 5001:
                return "USER_NOT_FOUND";
            case 5002:
                return "USER_BANNED";
            case 7004:
                return "FORBIDDEN_REMOVE_POST";
            case 7007:
                return "FORBIDDEN_LIKE_POST";
            default:
                return "GENERAL";
        }
    }

    protected String handleUnauthorized() {
        return "USER_AUTH";
    }

    /**
     * Under not-found only code 7001 gets its own name; e.g. 7002 yields GENERAL.
     */
    protected String handleNotFoundRequest(int errorCode) {
        switch (errorCode) {
            case 7001:
                return "POST_NOT_FOUND";
            default:
                return "GENERAL";
        }
    }

    protected String handleInternalServerError() {
        return "INTERNAL_SERVER_ERROR";
    }

    protected String handleDefaultError(Throwable e) {
        return "GENERAL";
    }

    protected String handleConnectionLost() {
        return "CONNECTION_LOST";
    }
}
