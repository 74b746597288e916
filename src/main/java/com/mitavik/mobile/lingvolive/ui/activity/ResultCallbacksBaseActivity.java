/*
 * Gives activities a per-instance identifier and an operation executor, and turns failed results
 * into error dialogs. The identifier survives recreation through the saved state, while the
 * executor is built anew in each onCreate. The executor gets this activity as listener on resume
 * and releases it on pause. Both onError variants clear the executor first and show a dialog only
 * while the activity is in the foreground.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.os.Bundle;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.wrapper.DefaultQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.OperationExecutorBase;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;

import java.util.UUID;

/**
 * Default implementation of {@link ResultCallbacks}
 */
public abstract class ResultCallbacksBaseActivity extends BaseActivity implements ResultCallbacks {

    protected String identifier;

    protected OperationExecutorBase executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The identifier is read back under the same key onSaveInstanceState writes, so a
        // recreated activity keeps its old identifier. A new one is the simple class name, a colon
        // and a random UUID.
        if (savedInstanceState != null) {
            identifier = savedInstanceState.getString("com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment.IDENTIFIER_KEY");
        } else {
            identifier = String.format("%s:%s", getClass().getSimpleName(), UUID.randomUUID().toString());
        }
        executor = new DefaultQueueExecutor(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment.IDENTIFIER_KEY", identifier);
    }

    @Override
    protected void onResume() {
        super.onResume();
        executor.setListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        executor.releaseListener();
    }

    @Override
    public void onError(int code, int messageResourcesId) {
        if (executor != null) {
            executor.clear();
        }
        if (!isInForeground()) {
            return;
        }

        // -1 means no value, and a message id wins over the code. Otherwise 400 shows the
        // bad-request text, 404 shows nothing, and any other code, such as 500, shows the generic
        // failure text.
        if (messageResourcesId != -1) {
            Dialog.showError(this, messageResourcesId);
        } else if (code != -1) {
            switch (code) {
                case 400:
                    Dialog.showError(this, R.string.error_bad_request);
                    break;
                case 404:
                    break;
                default:
                    Dialog.showError(this, R.string.error_request_failed);
            }
        }
    }

    @Override
    public void onError(ErrorType error) {
        if (executor != null) {
            executor.clear();
        }
        if (!isInForeground()) {
            return;
        }

        // Only a taken e-mail address gets a dialog; other error types are dropped silently.
        if (error == ErrorType.MailIsNotFree) {
            Dialog.showError(this, R.string.registration_email_taken);
        }
    }
}
