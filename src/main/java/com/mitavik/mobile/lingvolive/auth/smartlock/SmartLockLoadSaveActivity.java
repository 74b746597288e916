/*
 * Adds the loading of stored credentials to the saving activity. When the parent's Google API
 * client connects and mShowCredentials is set, requestCredentials asks for a password credential,
 * starting a resolution under the read request code when the user must pick one. login(Credential)
 * checks it with HttpEngine.ownProfile before queuing profile or login operations on the executor.
 * onSuccess saves the credential back and finishes through authFinished, which reports to
 * onAuthFinished. A progress dialog with a delayed hide, driven by flags kept across recreation,
 * covers the whole sequence.
 */
package com.mitavik.mobile.lingvolive.auth.smartlock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.OnAuthResult;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.DefaultQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetActualProfileOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.LoginOperation;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.ProgressDialog;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public abstract class SmartLockLoadSaveActivity extends SmartLockSaveActivity implements OnAuthResult,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{
    private static final String TAG = SmartLockLoadSaveActivity.class.getSimpleName();
    private static final String KEY_REQUESTING = "is_requesting";
    private static final String KEY_SHOW_CREDENTIALS = "KEY_SHOW_CREDENTIALS";
    private static final String KEY_HIDING_LOADING = "KEY_HIDING_LOADING";
    /**
     * Set by hideLoading so that onResume posts the hide again and onPause cancels a pending one;
     * restored from the saved state.
     */
    private boolean mIsHidingLoading = false;

    /**
     * True from the moment requestCredentials sends its request until the result callback runs.
     */
    private boolean mIsRequesting;

    /**
     * Decides whether onConnected starts a credential request and whether onResume shows the
     * dialog; it is true on a fresh start, and setShowCredentials can turn it off before the
     * client connects.
     */
    private boolean mShowCredentials;

    /**
     * Credential that passed the ownProfile check; authFinished reads it and returns at once while
     * it is null.
     */
    private Credential mCredential;

    private ProgressDialog mProgress;

    /**
     * Bound to the main looper in onCreate, so both runnables below run on the UI thread.
     */
    private Handler mHandler;
    /**
     * Shows the dialog only when the activity is in the foreground and the dialog is not created
     * yet, so repeated showLoading calls add no second dialog; mProgress must already be built by
     * setupViews.
     */
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if ( isInForeground() && !mProgress.isCreated() ) {
                mProgress.show( SmartLockLoadSaveActivity.this,
                                "PROGRESS_DELETE" );
            }
        }
    };
    /**
     * Dismisses, allowing state loss, only when the dialog is created and resumed, so a hide that
     * fires before the dialog appears does nothing.
     */
    private final Runnable mHideProgress = new Runnable() {
        @Override
        public void run() {
            if ( mProgress != null && mProgress.isCreated() && mProgress.isResumed() ) {
                mProgress.dismissAllowingStateLoss();
            }
        }
    };

    @Override
    public void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Restoring the flags keeps a recreated activity from starting a new credential request
        // when the flow had already turned that off.
        if ( savedInstanceState != null ) {
            mIsRequesting = savedInstanceState.getBoolean( KEY_REQUESTING );
            mShowCredentials = savedInstanceState.getBoolean( KEY_SHOW_CREDENTIALS );
            mIsHidingLoading = savedInstanceState.getBoolean( KEY_HIDING_LOADING );
        } else {
            mShowCredentials = true;
        }

        mHandler = new Handler( getMainLooper() );
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is shown while credentials are to be requested; a hide that was already
        // started is posted again right after, so the dialog still closes about a second later.
        if ( mShowCredentials ) {
            showLoading();
        }
        if ( mIsHidingLoading ) {
            hideLoading();
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // The dialog is built after the parent's views so that mShowProgress and mHideProgress
        // have it to work on.
        setupProgressDialog();
    }

    @Override
    public void onSaveInstanceState( final Bundle outState ) {
        outState.putBoolean( KEY_REQUESTING, mIsRequesting );
        outState.putBoolean( KEY_SHOW_CREDENTIALS, mShowCredentials );
        outState.putBoolean( KEY_HIDING_LOADING, mIsHidingLoading );
        super.onSaveInstanceState( outState );
    }

    @Override
    protected void onActivityResult( final int requestCode,
                                     final int resultCode,
                                     final Intent data
    ) {
        Logger.d( TAG,
                  "onActivityResult:" + requestCode
                          + ":" + resultCode + ":" + data );

        // Request code 2 is the credential read resolution
        if ( requestCode <= 3
                && (requestCode & 2) != 0 ) {
            // A picked credential goes to login; a cancelled or failed pick hides the dialog and
            // shows the offline dialog when there is no network.
            if ( resultCode == RESULT_OK ) {
                Credential credential = data.getParcelableExtra( Credential.EXTRA_KEY );
                login( credential );
            } else {
                Logger.e( TAG, "Credential Read: NOT OK" );
                hideLoading();

                if ( !NetworkConnectivity.isConnected( this ) ) {
                    Dialog.showNotConnectedForced( this );
                }
            }
            // Clears the read bit so that resolveResult does not take a later read resolution as
            // one already in progress.
            isResolving &= ~2;
        } else {
            // Other codes, such as the save resolution, go to the parent, and the dialog is hidden
            // in either case.
            super.onActivityResult( requestCode, resultCode, data );
            hideLoading();
        }
    }

    /**
     * Non-cancellable wait dialog shown and hidden by the two runnables.
     */
    private void setupProgressDialog() {
        mProgress = (ProgressDialog) ((ProgressDialog.ProgressDialogBuilder) Dialog
                .newProgressDialogBuilder( this )
                .setMessageResourcesId( R.string.dialog_wait )
                .setCancellable( false ))
                .build();
    }

    public void setShowCredentials( final boolean showCredentials ) {
        mShowCredentials = showCredentials;
    }

    private void login( @NonNull final Credential credential ) {
        final String login = credential.getId();
        final String password = credential.getPassword();

        // Both the id and the password must be non-empty; otherwise only the dialog is hidden and
        // nothing is sent.
        if ( !TextUtils.isEmpty( login ) && !TextUtils.isEmpty( password ) ) {
            // The response handler keeps the credential, hides the dialog and turns the credential
            // name written by saveCredential back into a TypeAuth, falling back to LingvoLive when
            // the name is missing or matches no constant.
            HttpEngine.ownProfile( mIdentifier,
                                   ( statusCode, response ) -> {
                                       mCredential = credential;
                                       hideLoading();

                                       TypeAuth typeAuth;
                                       try {
                                           String name = credential.getName();

                                           //noinspection ConstantConditions
                                           typeAuth = TypeAuth.valueOf( name );
                                       } catch ( IllegalArgumentException | NullPointerException e ) {
                                           Logger.w( TAG, e );
                                           typeAuth = TypeAuth.LingvoLive;
                                       }

                                       // A 200 means the stored password still works, so AuthData
                                       // is updated and the profile is fetched; a 401 runs a full
                                       // login followed by the profile fetch; any other code is
                                       // ignored with the dialog already hidden.
                                       switch ( statusCode ) {
                                           case 200:
                                               // Обновим данные
                                               AuthData authData = AuthData.getInstance();
                                               authData.logIn( login, password, typeAuth );
                                               // The password is cleared right after logIn, so
                                               // AuthData does not keep it.
                                               authData.setPassword( null );
                                               LingvoLiveApplication.app().getGraph().introStateManager().didAuthorization();
                                               getActualProfile();
                                               break;

                                           case 401:
                                               // Повторно залогинимся
                                               login( login, password, typeAuth );
                                               break;
                                       }
                                   },
                                   password );
        } else {
            hideLoading();
        }
    }

    /**
     * Reports the stored credential to onAuthFinished: a name of LingvoLive goes through the
     * second call with isEmail false, any other TypeAuth constant through the first with true, and
     * an unknown or missing name falls back to LingvoLive with false.
     */
    private void authFinished() {
        if ( null == mCredential ) {
            return;
        }

        final String login = mCredential.getId();
        final String password = mCredential.getPassword();
        TypeAuth typeAuth;
        boolean isEmail;

        try {
            String name = mCredential.getName();
            //noinspection ConstantConditions
            typeAuth = TypeAuth.valueOf( name );
            isEmail = typeAuth != TypeAuth.LingvoLive;
            if ( isEmail ) {
                onAuthFinished( login, password, true, typeAuth );
            }
        } catch ( IllegalArgumentException | NullPointerException e ) {
            Logger.w( TAG, e );
            typeAuth = TypeAuth.LingvoLive;
            isEmail = false;
        }

        if ( !isEmail ) {
            onAuthFinished( login, password, isEmail, typeAuth );
        }
    }

    /**
     * Queues only GetActualProfileOperation on the shared executor, with a non-cancellable login
     * progress message.
     */
    private void getActualProfile() {
        executor.init();
        executor.setCustomProgressMessageId( R.string.dialog_progress_login );
        executor.setIsShowProgress( true );
        executor.setCancellable( false );
        ((DefaultQueueExecutor) executor).add( new GetActualProfileOperation( identifier ) );
        executor.start();
    }

    /**
     * Same executor setup, but a LoginOperation is queued ahead of the profile fetch.
     */
    private void login( @NonNull String login, @NonNull String password, @NonNull TypeAuth typeAuth ) {
        executor.init();
        executor.setCustomProgressMessageId( R.string.dialog_progress_login );
        executor.setIsShowProgress( true );
        executor.setCancellable( false );
        LoginOperation operationAuth = new LoginOperation( identifier, login, password, typeAuth );
        ((DefaultQueueExecutor) executor).add( operationAuth );
        GetActualProfileOperation operationProfile = new GetActualProfileOperation( identifier );
        ((DefaultQueueExecutor) executor).add( operationProfile );
        executor.start();
    }

    /**
     * Clears the executor, then saves the credential when AuthData holds a token; in that case
     * authFinished runs only from the save callback, otherwise it runs at once.
     */
    @Override
    public void onSuccess() {
        Logger.d( TAG, "getActualProfile: onSuccess" );
        executor.clear();
        if ( !TextUtils.isEmpty( authData.getToken() ) ) { // Если пользователь залогинился, то сохраняем
            Logger.i( TAG, "login with email" );
            saveCredential( authData.getTypeAuth(),
                            authData.getLogin(),
                            authData.getPasswordOrToken(),
                            () -> {
                                LingvoLiveApplication.app().getGraph().introStateManager().didAuthorization();
                                authFinished();
                            } );
        } else {
            authFinished();
        }
    }

    @Override
    public void onError( final int statusCode, int reasonResId ) {
        Logger.d( TAG, "getActualProfile: onError " + statusCode );

        // A 400 is shown with the login error text in place of the given reason.
        if ( statusCode == 400 ) {
            reasonResId = R.string.dialog_error_login;
        }
        super.onError( statusCode, reasonResId );

        // Both error paths hide the dialog after the parent has handled the error.
        hideLoading();
    }

    @Override
    public void onError( final ResultCallbacks.ErrorType type ) {
        Logger.d( TAG, "getActualProfile: onError " + type.name() );
        super.onError( type );

        hideLoading();
    }

    /**
     * Requests password credentials only; the result callback clears mIsRequesting before it
     * branches.
     */
    private void requestCredentials() {
        mIsRequesting = true;

        CredentialRequest credentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported( true )
                .build();

        Auth.CredentialsApi.request( googleApiClient,
                                     credentialRequest ).setResultCallback(
                new ResultCallback<CredentialRequestResult>() {
                    @Override
                    public void onResult( @NonNull CredentialRequestResult credentialRequestResult ) {
                        mIsRequesting = false;

                        Status status = credentialRequestResult.getStatus();
                        if ( credentialRequestResult.getStatus().isSuccess() ) {
                            login( credentialRequestResult.getCredential() );
                        } else {
                            // RESOLUTION_REQUIRED starts a resolution with request code 2 and no
                            // callback, so the answer arrives in onActivityResult; sign-in
                            // required, network and unrecognized codes only end the loading, and a
                            // network error also shows the offline dialog.
                            if ( status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED ) {
                                resolveResult( status, 2, null );
                            } else if ( status.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED ) {
                                Logger.d( TAG, "Sign in required" );
                                hideLoading();
                            } else if ( status.getStatusCode() == CommonStatusCodes.NETWORK_ERROR ) {
                                // Оффлайн
                                Logger.w( TAG,
                                          "Network error status code: " + status.getStatusCode() );
                                Dialog.showNotConnectedForced( SmartLockLoadSaveActivity.this );
                                hideLoading();
                            } else {
                                Logger.w( TAG,
                                          "Unrecognized status code: " + status.getStatusCode() );
                                hideLoading();
                            }
                        }
                    }
                } );
    }

    @Override
    public void onConnected( @Nullable Bundle bundle ) {
        super.onConnected( bundle );

        // Credentials are requested only after the connection, because the request goes through
        // googleApiClient.
        if ( mShowCredentials ) {
            requestCredentials();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onConnectionSuspended( int i ) {
        super.onConnectionSuspended( i );
        // A suspended or failed connection ends the loading, because no credential request can
        // follow it.
        hideLoading();
    }

    @Override
    public void onConnectionFailed( @NonNull ConnectionResult connectionResult ) {
        super.onConnectionFailed( connectionResult );
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Drops a hide still waiting at pause; onResume posts it again because the flag stays set.
        if ( mIsHidingLoading ) {
            mHandler.removeCallbacks( mHideProgress );
        }
    }

    /**
     * Posting through the main-looper handler lets this be called from result callbacks and still
     * run on the UI thread.
     */
    public void showLoading() {
        mHandler.post( mShowProgress );
    }

    /**
     * The dialog is hidden about one second later rather than at once, and the flag lets the hide
     * survive pause, resume and recreation.
     */
    public void hideLoading() {
        mIsHidingLoading = true;
        mHandler.postDelayed( mHideProgress, 1000 );
    }
}
