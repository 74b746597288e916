/*
 * Ties push handling to an activity's lifecycle: each Aliveable callback goes first to the
 * Aliveable.Builder instance, then where relevant to the push receiver listener. Receivers are
 * registered in onResume and unregistered in onPause only while the push preference is on, and
 * onDestroy unregisters regardless. Construction initialises the listener and PushDialog.Builder
 * from the launch intent and saved state; onNewIntent reinitialises the dialog builder with the
 * new intent.
 */
package com.mitavik.mobile.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.push.dialog.PushDialog;
import com.mitavik.mobile.push.ui.Aliveable;

public class Pusher implements Aliveable {
    private Aliveable.Builder mAlive = Aliveable.Builder.newInstance();
    private SharedPreferences mPreference;
    private BasePushReceiverListener mPushReceiverListener;
    private Context mContext;

    /**
     * The listener is used unchecked here, so it must be non-null.
     */
    public Pusher(Activity context, Intent intent, Bundle savedInstanceState, BasePushReceiverListener listener) {
        mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        mContext = context;
        mPushReceiverListener = listener;
        mPushReceiverListener.init(context);
        PushDialog.Builder.init(context, intent, savedInstanceState);
    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {
        mAlive.onNewIntent(context, intent);
        if (isEnabledPush() && mPushReceiverListener != null) {
            mPushReceiverListener.onNewIntent(intent);
        }

        PushDialog.Builder.init(context, intent);
    }

    @Override
    public void onCreate(Activity context) {
        mAlive.onCreate(context);
    }

    @Override
    public void onStart(Activity context) {
        mAlive.onStart(context);
    }

    @Override
    public void onResume(Activity context) {
        mAlive.onResume(context);
        // The preference is read on every resume, so a changed setting takes effect at the next
        // resume.
        if (isEnabledPush() && mPushReceiverListener != null) {
            mPushReceiverListener.registerReceivers();
        }

    }

    @Override
    public void onPause(Activity context) {
        mAlive.onPause(context);
        if (isEnabledPush() && mPushReceiverListener != null) {
            mPushReceiverListener.unregisterReceivers();
        }
    }

    @Override
    public void onStop(Activity context) {
        mAlive.onStop(context);
    }

    @Override
    public void onDestroy(Activity context) {
        mAlive.onDestroy(context);
        // Runs even with push disabled, so unregisterReceivers must cope with nothing having been
        // registered.
        if (mPushReceiverListener != null) {
            mPushReceiverListener.unregisterReceivers();
        }
    }

    /**
     * A key never written counts as enabled.
     */
    public boolean isEnabledPush() {
        return mPreference.getBoolean(getPreferenceKey(), true);
    }

    private String getPreferenceKey() {
        // string resource holding the push preference key
        return mContext.getString(R.string.push_enabled_key);
    }
}
