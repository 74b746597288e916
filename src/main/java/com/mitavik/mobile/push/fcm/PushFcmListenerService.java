/*
 * Base Firebase messaging service that gets its typed notification from a subclass factory. It
 * also offers helpers that read numbers from message data maps.
 */
package com.mitavik.mobile.push.fcm;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.push.PushNotification;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

public abstract class PushFcmListenerService<T extends PushNotification> extends FirebaseMessagingService {
    protected T pushNotification;

    public PushFcmListenerService() {
        super();

        // The factory runs inside this constructor, before the subclass's own field initializers,
        // so it must not depend on them.
        pushNotification = newInstancePushNotification();
    }

    public abstract T newInstancePushNotification();

    /**
     * Returns 0 when the key is missing, empty or holds a non-digit, as in "-3" or "1.5". A digit
     * string beyond int range, like "3000000000", makes parseInt throw NumberFormatException.
     */
    protected int parserInt(@NonNull Map<String, String> map, @NonNull String keyAlert) {
        int alert = 0;
        String alertStr = map.get(keyAlert);
        if (alertStr != null && !alertStr.isEmpty() && TextUtils.isDigitsOnly(alertStr)) {
            alert = Integer.parseInt(alertStr);
        }
        return alert;
    }

    /**
     * Same rules as parserInt, but for long range.
     */
    protected long parserLong(@NonNull Map<String, String> map, @NonNull String keyWeb) {
        long web = 0;
        String webStr = map.get(keyWeb);
        if (webStr != null && !webStr.isEmpty() && TextUtils.isDigitsOnly(webStr)) {
            web = Long.parseLong(webStr);
        }
        return web;
    }
}
