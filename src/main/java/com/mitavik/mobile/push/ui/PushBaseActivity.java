/*
 * Base activity that forwards each lifecycle callback to a Pusher. The Pusher is made in onCreate
 * from the launch intent, the saved state and a listener from newInstanceBasePushReceiverListener.
 */
package com.mitavik.mobile.push.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mitavik.mobile.push.BasePushReceiverListener;
import com.mitavik.mobile.push.Pusher;

public abstract class PushBaseActivity extends AppCompatActivity implements Aliveable {

    private Pusher mPusher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here because onNewIntent and every later callback use mPusher, and onCreate comes
        // first in the lifecycle.
        mPusher = new Pusher(this, getIntent(), savedInstanceState, newInstanceBasePushReceiverListener());
        mPusher.onCreate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPusher.onNewIntent(this, intent);
    }

    @Override
    public void onDestroy() {
        // Forwarded before super.onDestroy, while the activity is still intact. The other
        // callbacks are forwarded after super.
        mPusher.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPusher.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPusher.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // переход к другой активити или перехд в фон
        mPusher.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mPusher.onStop(this);
    }

    protected abstract BasePushReceiverListener newInstanceBasePushReceiverListener();
}
