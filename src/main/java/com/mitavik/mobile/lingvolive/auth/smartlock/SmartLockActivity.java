/*
 * Base activity that builds an auto-managed Google API client for the Credentials API in onCreate,
 * with itself as the connection and failure listener, so the client connects and disconnects along
 * with the activity's lifecycle. Its connection callbacks only log. The auth and save hooks are
 * empty here. Subclasses override these callbacks and hooks to add loading and saving of
 * credentials.
 */
package com.mitavik.mobile.lingvolive.auth.smartlock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.auth.OnAuthResult;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.ui.activity.ResultCallbacksBaseActivity;
import com.mitavik.mobile.lingvolive.utils.Proc;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public abstract class SmartLockActivity extends ResultCallbacksBaseActivity implements OnAuthResult,
        OnSaveCredentialCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{
    private static final String TAG = SmartLockActivity.class.getSimpleName();


    GoogleApiClient googleApiClient;

    @Override
    public void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );


        // Client id 1 for the auto-managed Google API client
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, 1, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    /**
     * Turns off automatic sign-in only while connected; when the client is connecting or not
     * connected, the call is skipped rather than queued.
     */
    public void disableAutoSignIn() {
        if ( googleApiClient.isConnected() ) {
            Auth.CredentialsApi.disableAutoSignIn(googleApiClient);
        }
    }

    /**
     * Does nothing here; SmartLockLoadSaveActivity calls it through authFinished when a sign-in
     * from a stored credential completes.
     */
    @Override
    public void onAuthFinished(@NonNull String login, @NonNull String password, boolean isEmail, @NonNull TypeAuth typeAuth) {

    }

    /**
     * Does nothing here; SmartLockSaveActivity replaces it with the real save through the
     * Credentials API.
     */
    @Override
    public void saveCredential(@NonNull TypeAuth typeAuth, @NonNull String login, @NonNull String passwordOrToken,
                               @Nullable Proc callback) {}

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Logger.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.d(TAG, "onConnectionSuspended: " + i);
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Logger.d(TAG, "onConnectionFailed: " + connectionResult);
    }

    @Override
    public void onSuccess() {

    }

}
