/*
 * Signs in with Google and exchanges the server auth code for an access token. onCreate builds an
 * auto-managed GoogleApiClient, login starts the sign-in intent with request code 111, and
 * onActivityResult routes that result to handleSignInResult. On success, the code is posted on an
 * io thread to a token URL taken from preferences. The access_token from the JSON reply reaches
 * OnGoogleLoginCallback on the main thread. Any failure on the way logs the session out through
 * AuthData with the Google type, while request code 777 delivers a Credential's id and names to
 * OnSetEmailAndNameCallback.
 */
package com.mitavik.mobile.lingvolive.auth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * Registered as the auto-managed client's connection-failed listener, so a failed connection ends
 * in a Google logout.
 */
public class GoogleAuth implements GoogleApiClient.OnConnectionFailedListener {
    @NonNull
    private final Activity activity;
    /**
     * Null until onCreate runs; login passes it to getSignInIntent, so onCreate must be called
     * first.
     */
    private GoogleApiClient mGoogleApiClient;
    @Nullable
    private final OnGoogleLoginCallback resultCallback;
    @Nullable
    private final OnSetEmailAndNameCallback onSetEmailAndNameCallback;
    private static final String TAG = "GoogleAuth";

    /**
     * Builds a separate client with the same sign-in options, connects it off the main thread, and
     * signs out only if the connection succeeded. The sign-out status and any connection error are
     * only logged.
     */
    public static void logout(Context context) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(context.getString(R.string.server_client_id))
                .build();
        GoogleApiClient client = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // blockingConnect waits for the connection, so it runs on Schedulers.io(); the sign-out
        // call is then made on the main thread.
        Single.fromCallable(() -> client.blockingConnect().isSuccess())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean b) -> {
                    if (b) {
                        Auth.GoogleSignInApi.signOut(client).setResultCallback(
                                status -> Logger.d(TAG, "signout_status: " + status.isSuccess()));
                    }
                }, (@NonNull Throwable e) -> {
                    Logger.e(TAG, "error while google log out");
                });
    }

    /**
     * Package-private, so only classes in this package can supply the login callback.
     */
    interface OnGoogleLoginCallback {
        void onGoogleAuthResult(String result);
    }

    public interface OnSetEmailAndNameCallback {
        void onSetEmailAndName(@Nullable String email,
                               @Nullable String name,
                               @Nullable String familyName);
    }

    public GoogleAuth(@NonNull Activity activity,
                      @NonNull OnGoogleLoginCallback resultCallback,
                      @NonNull OnSetEmailAndNameCallback onSetEmailAndNameCallback) {
        this.activity = activity;
        this.resultCallback = resultCallback;
        this.onSetEmailAndNameCallback = onSetEmailAndNameCallback;
    }

    public void onCreate() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(activity.getString(R.string.server_client_id))
                .build();

        // enableAutoManage needs an AppCompatActivity, so any other Activity throws
        // ClassCastException here; auto-manage ties the client's connect and disconnect to the
        // activity's lifecycle.
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage((AppCompatActivity) activity, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Any connection failure is treated as a sign-in error.
        onError();
    }

    public void onError() {
        // An error logs the whole app session out through AuthData, not only the Google sign-in.
        AuthData.getInstance().logOut(AuthData.LogoutType.Google);
    }

    public void login(Fragment fragment) {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // Started from the fragment, whose onActivityResult must forward here so code 111 reaches
        // handleSignInResult.
        fragment.startActivityForResult(signInIntent, 111);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111) {
            // Success or failure is read from the intent itself rather than from resultCode;
            // handleSignInResult decides.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK) {
                // On an OK result, the Credential's id is passed as the email argument, together
                // with its name and family name.
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);

                onSetEmailAndNameCallback.onSetEmailAndName(
                        credential.getId(), credential.getName(), credential.getFamilyName());

            } else {
                // A non-OK result is only logged, and the email-and-name callback is not called.
                Log.e(TAG, "Hint Read: NOT OK");
            }
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        GoogleSignInAccount acct = result.getSignInAccount();
        Logger.d(TAG, "handleSignInResult:" + result.isSuccess() + " acct = " + acct);
        // Both success and a non-null account are required; otherwise the session is logged out.
        if (result.isSuccess() && acct != null) {
            exchangeServerAuthCodeForToken(acct);
        } else {
            onError();
        }
    }

    private void exchangeServerAuthCodeForToken(GoogleSignInAccount account) {
        String authCode = account.getServerAuthCode();
        // Without a server auth code there is nothing to exchange, so this case also ends in
        // onError.
        if (authCode != null) {
            // The HTTP call and parsing run on Schedulers.io(). Checked IO and JSON exceptions are
            // rethrown through Exceptions.propagate so they reach the error handler, which logs
            // and calls onError on the main thread.
            Single.fromCallable(() ->
                    runExchangeRequest(
                            activity.getString(R.string.server_client_id),
                            activity.getString(R.string.client_secret),
                            authCode))
                    .map(response -> {
                        try {
                            return pullAccessTokenFromResponse(response);
                        } catch (IOException | JSONException e) {
                            throw Exceptions.propagate(e);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // The field is nullable, so with no callback set the token is dropped.
                        if (resultCallback != null) {
                            resultCallback.onGoogleAuthResult(s);
                        }
                    }, e -> {
                        Logger.e(TAG, e.toString());
                        onError();
                    });
        } else {
            onError();
        }
    }

    @Nullable
    private Response runExchangeRequest(@NonNull String clientId,
                                        @NonNull String clientSecret,
                                        @NonNull String authCode) throws IOException {
        // OAuth authorization-code grant: the form carries the grant type, client id, client
        // secret, redirect URI and code.
        final String GRANT_TYPE = "authorization_code";
        final String REDIRECT_URI = "";
        // The token endpoint is read through PreferencesUtils rather than fixed in code.
        final String url = PreferencesUtils.getGoogleTokenUrl(activity);

        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("grant_type", GRANT_TYPE) //authorization_code
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
                .add("redirect_uri", REDIRECT_URI)
                .add("code", authCode)
                .build();
        Request tokenRequest = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // execute() blocks and throws IOException on network failure; an HTTP error status still
        // returns a Response, which parsing then handles.
        Response tokenResponse = client.newCall(tokenRequest).execute();

        return tokenResponse;
    }

    private String pullAccessTokenFromResponse(Response response) throws IOException, JSONException {
        final String RESPONSE_KEY_ACCESS_TOKEN = "access_token";

        // The body is read once as a string. A reply without access_token makes getString throw
        // JSONException, which the map step turns into an error.
        String responseJsonBody = response.body().string();
        JSONObject responseJson = new JSONObject(responseJsonBody);

        logResult(responseJson);

        String token = responseJson.getString(RESPONSE_KEY_ACCESS_TOKEN);
        return token;
    }


    private void logResult(JSONObject json) throws JSONException {
        // log a copy without the token values
        JSONObject safeJson = new JSONObject(json.toString());
        safeJson.remove("access_token");
        safeJson.remove("refresh_token");
        safeJson.remove("id_token");
        // toString(5) pretty-prints the JSON with an indent of five spaces.
        String formattedJson = safeJson.toString(5);
        Logger.i(TAG, formattedJson);
    }
}
