/*
 * Adds the saving of sign-in data to Smart Lock on top of the base client. saveCredential builds a
 * Credential named after the TypeAuth and then saves it at once, holds it as one pending save
 * while the client is connecting, or goes straight to the callback otherwise. A failed save goes
 * to resolveResult, which starts the Play services resolution and records it in the isResolving
 * bitmask: bit 1 for saving here, bit 2 for the read used by the subclass. onActivityResult clears
 * bit 1 when the save resolution returns.
 */
package com.mitavik.mobile.lingvolive.auth.smartlock;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.sync.service.ForbiddenSyncable;
import com.mitavik.mobile.lingvolive.utils.Proc;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public abstract class SmartLockSaveActivity extends SmartLockActivity implements ForbiddenSyncable
{
    private static final String TAG = SmartLockSaveActivity.class.getSimpleName();
    private static final String KEY_RESOLVE = "is_resolving";

    /**
     * Bitmask of resolutions in progress, kept in the instance state so that a recreated activity
     * still knows one is open.
     */
    int isResolving = 0;
    /**
     * Holds at most one pending save; a second call while connecting replaces the first.
     */
    private NeedSaveCredential mNeedSaveCredential;

    public void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        if ( savedInstanceState != null ) {
            isResolving = savedInstanceState.getInt( KEY_RESOLVE );
        }

    }

    public void onSaveInstanceState( final Bundle outState ) {
        outState.putInt( KEY_RESOLVE, isResolving );
        super.onSaveInstanceState( outState );
    }

    /**
     * The TypeAuth name goes into the credential name so the load side can turn it back with
     * valueOf.
     */
    public void saveCredential( @NonNull TypeAuth typeAuth, @NonNull String login, @NonNull String passwordOrToken, Proc callback ) {
        Credential credential = new Credential.Builder( login )
                .setPassword( passwordOrToken )
                .setName( typeAuth.name() )
                .build();

        if ( googleApiClient.isConnected() ) {
            save( credential, callback );
        } else if ( googleApiClient.isConnecting() ) {
            // Сохраним, чтобы как только установится соединение - сохранить
            mNeedSaveCredential = new NeedSaveCredential( credential, callback );
        } else if ( callback != null ) {
            // No Play services connection to save with: the sign-in goes on unsaved.
            callback.invoke();
        }
    }

    /**
     * A pending save cannot happen after a failed connection, so its callback runs without saving
     * and the sign-in goes on.
     */
    @Override
    public void onConnectionFailed( @NonNull ConnectionResult connectionResult ) {
        super.onConnectionFailed( connectionResult );

        if ( mNeedSaveCredential != null ) {
            NeedSaveCredential pending = mNeedSaveCredential;
            mNeedSaveCredential = null;
            if ( pending.callback != null ) {
                pending.callback.invoke();
            }
        }
    }

    /**
     * A save held while connecting runs as soon as the client connects, and only once, because the
     * field is cleared first.
     */
    @Override
    public void onConnected( @Nullable Bundle bundle ) {
        super.onConnected( bundle );

        if ( mNeedSaveCredential != null ) {
            NeedSaveCredential pending = mNeedSaveCredential;
            mNeedSaveCredential = null;
            save( pending.credential, pending.callback );
        }
    }

    /**
     * On success the callback runs straight away; on failure it is handed to resolveResult along
     * with request code 1.
     */
    @SuppressWarnings( "Convert2Lambda" )
    private void save( @NonNull final Credential credential,
                       final Proc callback
    ) {
        Auth.CredentialsApi.save( googleApiClient,
                                  credential ).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult( @NonNull Status status ) {
                        if ( status.isSuccess() ) {
                            Logger.d( TAG, "Credential saved" );
                            if ( callback != null ) {
                                callback.invoke();
                            }
                        } else {
                            // Try to resolve the save request (request code 1).
                            resolveResult( status, 1, callback );
                            Logger.d( TAG,
                                      "Attempt to save credential failed "
                                              + status.getStatusMessage() + " "
                                              + status.getStatusCode() );
                        }
                    }
                } );
    }

    void resolveResult( @NonNull Status status,
                        int requestCode,
                        Proc callback
    ) {
        // A code whose bit is already set is refused and its bit cleared: with isResolving at 1, a
        // second failed save returns here, leaves isResolving at 0 and does not run its callback.
        if ( requestCode <= 3
                && (isResolving & requestCode) != 0 ) {
            Logger.w( TAG, "resolveResult: already resolving." );
            isResolving &= ~requestCode;
            return;
        }

        Logger.d( TAG, "Resolving: " + status );

        if ( status.hasResolution() ) {
            Logger.d( TAG, "STATUS: RESOLVING" );
            try {
                status.startResolutionForResult( this, requestCode );
                // The bit is set only after the resolution has started, so a send failure leaves
                // no bit behind.
                isResolving |= requestCode;
            } catch ( IntentSender.SendIntentException e ) {
                Logger.e( TAG, "STATUS: Failed to send resolution.", e );
            }
        }

        // The callback runs without waiting for the user's answer, and also when the status has no
        // resolution.
        if ( callback != null ) {
            callback.invoke();
        }
    }

    @Override
    protected void onActivityResult( final int requestCode,
                                     final int resultCode,
                                     final Intent data
    ) {
        Logger.d( TAG,
                  "onActivityResult:" + requestCode
                          + ":" + resultCode + ":" + data );

        // A result code of 18 ends this activity with the same code, whatever the request code.
        if ( resultCode == 18 ) {
            setResult( 18 );
            finish();
        } else if ( requestCode <= 3
                && (requestCode & 1) != 0 ) {
            Logger.d( TAG, "Result code: " + resultCode );

            if ( resultCode == RESULT_OK ) {
                Logger.d( TAG, "Credential Save: OK" );
            } else {
                Logger.e( TAG, "Credential Save: Failed" );
            }
            // Either answer clears bit 1 so that the next failed save can start a new resolution.
            isResolving &= ~1;
        } else {
            super.onActivityResult( requestCode, resultCode, data );
        }
    }

    private class NeedSaveCredential
    {
        Credential credential;
        Proc callback;

        NeedSaveCredential( @NonNull Credential credential, Proc callback )
        {
            this.credential = credential;
            this.callback = callback;
        }
    }
}
