/*
 * Hooks a push receiver supplies; Pusher calls init at construction, then registerReceivers,
 * unregisterReceivers and onNewIntent from activity lifecycle callbacks.
 */
package com.mitavik.mobile.push;

import android.app.Activity;
import android.content.Intent;

public abstract class BasePushReceiverListener {
    public abstract void init(Activity context);

    public abstract void registerReceivers();

    public abstract void onNewIntent(Intent intent);

    public abstract void unregisterReceivers();
}
