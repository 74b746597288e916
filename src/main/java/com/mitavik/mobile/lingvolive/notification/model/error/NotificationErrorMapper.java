/*
 * Checks run in a fixed order: unauthorized, internal server error, then lost connection, with
 * GENERAL as the fallback. The first match wins, so an error that fits two tests gets the earlier
 * name.
 */
package com.mitavik.mobile.lingvolive.notification.model.error;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.solrelia.rxmvpandroid.core.utils.error.ErrorMapper;

/**
 * Turns a failed request into the name of a NotificationView.NotificationError constant.
 */
public class NotificationErrorMapper implements ErrorMapper {

    /**
     * Decides the two server-side cases; the connection check is a static RetrofitErrorHelper
     * call.
     */
    private LingvoLiveApiErrorHelper mErrorHelper;

    public NotificationErrorMapper(@NonNull LingvoLiveApiErrorHelper errorHelper) {
        mErrorHelper = errorHelper;
    }

    @Override
    public String map(Throwable e) {
        if (mErrorHelper.isUnauthorized(e)) {
            return "USER_AUTH";
        } else if (mErrorHelper.isInternalServerError(e)) {
            return "INTERNAL_SERVER_ERROR";
        } else if (RetrofitErrorHelper.isConnectionLost(e)) {
            return "CONNECTION_LOST";
        }
        return "GENERAL";
    }
}
