/*
 * Runs the app's HTTP calls for accounts, profiles, translations and feeds on a shared network
 * thread pool, and reports each result as an integer code plus a value. Most public request
 * methods build a request inside a Runnable and wrap the caller's callback in a ProcTwoWrapper.
 * They record the Runnable under the caller's tag in a lock-guarded static map, then submit it.
 * When the task finishes, the wrapper calls the callback and drops the Runnable from the map,
 * while removeRunnables can pull still-queued work for a tag off the executor. Common response
 * handling reports non-200 codes to one static listener, logs out on 401 and raises an upgrade
 * event on 426.
 */
package com.mitavik.mobile.lingvolive.net;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.net.request.ByteArrayRequest;
import com.mitavik.mobile.lingvolive.net.request.Request.AuthType;
import com.mitavik.mobile.lingvolive.net.request.Request.ContentType;
import com.mitavik.mobile.lingvolive.net.request.StringRequest;
import com.mitavik.mobile.lingvolive.net.response.Response;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeEventProducer;
import com.mitavik.mobile.lingvolive.utils.AttachPhotoUtils;
import com.mitavik.mobile.lingvolive.utils.Func;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.mitavik.mobile.lingvolive.utils.ProcTwo;
import com.mitavik.mobile.lingvolive.utils.ThreadPool;
import com.mitavik.mobile.lingvolive.utils.Trio;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state and all request methods are static, so every caller shares the one listener and the
 * one map of pending operations, whichever instance it holds.
 */
public class HttpEngine implements IHttpEngine {
    /**
     * Holds at most one listener; each setHttpEngineListener call replaces the previous one for
     * every later request.
     */
    private static HttpEngineListener sHttpEngineListener;
    /**
     * Maps each caller tag to the Runnables submitted under it that have not yet delivered a
     * result. Every read and write of this map goes through mLock because requests add entries on
     * the caller's thread and remove them from network threads.
     */
    private static Map<String, List<Runnable>> mCurrentOperations = new HashMap<>();
    private static final Object mLock = new Object();
    private static final String TAG_DEFAULT = "com.mitavik.mobile.lingvolive.net.HttpEngine.TAG_DEFAULT";

    // Error codes passed to the callbacks when no HTTP response code is available
    private static final int net_err = R.string.error_network;
    /**
     * Passed whenever an IOException escapes request setup or the call itself, and by minicard
     * when the device reports no connection.
     */
    private static final int internet_er = R.string.error_internet_unavailable;
    /**
     * Unlike its neighbours, which are Android string resource ids, this is a literal number equal
     * to the HTTP 400 status. ownProfile and userProfile pass it when no Response object comes
     * back.
     */
    private static final int dev_err = 400;
    /**
     * Passed by updateProfile when building the profile JSON throws JSONException; no request is
     * sent in that case.
     */
    private static final int profile_data_error = R.string.error_profile_data;
    /**
     * Passed by updateProfilePicture when the bitmap yields no bytes; the task ends before any
     * connection is made.
     */
    private static final int image_process_failed = R.string.error_image_process_failed;

    /**
     * Passing null turns error notifications off, because notifyError checks for a listener before
     * calling it.
     */
    public static void setHttpEngineListener(HttpEngineListener httpEngineListener) {
        HttpEngine.sHttpEngineListener = httpEngineListener;
    }

    // INTERFACES
    public interface HttpEngineListener {
        /**
         * Receives the HTTP status of a reply that was not 200. In the paths that find no Response
         * at all, it receives 404.
         */
        void onError(int httpErrorCode);
    }

    // ERRORS
    private static void notifyError(int responseCode) {
        // Requests may run before any listener is registered; their errors then reach only the
        // per-request callbacks.
        if (sHttpEngineListener != null) {
            sHttpEngineListener.onError(responseCode);
        }
    }

    public static String getHost() {
        // Reads the host preference on every call, so a changed preference takes effect for the
        // next request built.
        return checkForStore(PreferencesUtils.getHost(LingvoLiveApplication.getContext()));
    }

    public static String getHostInWebFormat() {
        // String.replace removes every occurrence of "api." in the normalised host, not only a
        // leading one; a host of the form api.<domain> keeps its scheme and loses that prefix.
        return getHost().replace("api.", "");
    }

    public static String getStoreHost() {
        // Applies the same scheme normalisation as getHost to the store host preference.
        return checkForStore(PreferencesUtils.getHostStore(LingvoLiveApplication.getContext()));
    }

    public static String getMtHost() {
        // Applies the same scheme normalisation to the machine-translation host preference.
        return checkForStore(PreferencesUtils.getMtHost(LingvoLiveApplication.getContext()));
    }

    public static String getTutorHost() {
        // Applies the same scheme normalisation to the tutor host preference.
        return checkForStore(PreferencesUtils.getHostTutor(LingvoLiveApplication.getContext()));
    }

    private static String checkForStore(@NonNull String host) {
        if (Flavors.isStore()) {
            if (host.startsWith("https://"))
                host = host.substring(8, host.length());
            else if (host.startsWith("http://")) {
                host = host.substring(7, host.length());
            }
            return "https://" + host;
        } else if (!host.startsWith("https://") && !host.startsWith("http://")) {
            return "http://" + host;
        } else {
            return host;
        }
    }

    // Runnables
    private static void addRunnable(String tag, Runnable pRunnable) {
        // Creates the tag's list on first use, so several requests started under one tag share a
        // list until removeRunnables drops it.
        synchronized (mLock) {
            Logger.d("HttpEngine", String.format("[enter] addRunnable(%s, %s)", tag, pRunnable.toString()));
            if (!mCurrentOperations.containsKey(tag)) {
                mCurrentOperations.put(tag, new ArrayList<>());
            }
            List<Runnable> runnableList = mCurrentOperations.get(tag);
            runnableList.add(pRunnable);
        }
    }

    /**
     * Withdraws the tag's queued Runnables from the network executor and forgets the tag.
     * ThreadPoolExecutor.remove only takes tasks still waiting in the queue, so a request already
     * running carries on and its wrapper still calls the callback. An absent tag makes the whole
     * call a no-op, including the TAG_DEFAULT part.
     */
    public static void removeRunnables(String tag) {
        synchronized (mLock) {
            Logger.d("HttpEngine", String.format("[enter] removeRunnables(%s)", tag));
            if (mCurrentOperations.containsKey(tag)) {
                List<Runnable> runnableList = mCurrentOperations.get(tag);
                removeRunnablesInner(runnableList);
                // Queued work under TAG_DEFAULT is pulled along with the tag's own, but the
                // TAG_DEFAULT entry itself stays in the map.
                removeRunnablesInner(mCurrentOperations.get(TAG_DEFAULT));
                mCurrentOperations.remove(tag);
            }
        }
    }

    /**
     * The cast to ThreadPoolExecutor is needed to reach remove and requires ThreadPool to hand
     * back that concrete type; anything else throws ClassCastException. A null list, as returned
     * for a tag missing from the map, is skipped.
     */
    private static void removeRunnablesInner(List<Runnable> runnableList) {
        if (runnableList != null) {
            final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
            // The caller holds mLock, which removeInternal also takes, so a finishing request
            // cannot change this list while it is walked.
            for (Runnable runnable : runnableList) {
                ((ThreadPoolExecutor) networkThreads).remove(runnable);
            }
        }
    }

    /**
     * Called by a wrapper after its callback, so a finished request leaves its tag's list. The
     * list itself, even when empty, stays in the map until removeRunnables drops the tag. If
     * removeRunnables already removed the tag, this returns at once.
     */
    private static void removeInternal(String tag, Runnable pRunnable) {
        synchronized (mLock) {
            Logger.d("HttpEngine", String.format("[enter]removeInternal(%s, %s)", tag, pRunnable == null ? "null" : pRunnable.toString()));
            if (!mCurrentOperations.containsKey(tag)) {
                return;
            }
            List<Runnable> runnableList = mCurrentOperations.get(tag);
            if (runnableList != null) {
                // List.remove uses equals, which for these lambda and anonymous-class Runnables is
                // identity, so only this exact task is removed. A null argument, as sent by a
                // wrapper invoked a second time, removes nothing.
                boolean removed = runnableList.remove(pRunnable);
                Logger.d("HttpEngine", String.format("[result]removeInternal(%s, %s) = [%s]", tag, pRunnable == null ? "null" : pRunnable.toString(), removed));
            }
        }
    }

    // COMMON
    private static <E> void processingResponse(ProcTwo<Integer, E> procOneResult, Response<E> response) {
        // Passes code and body straight through. With no Response the callback gets net_err and
        // null; otherwise it gets the real status and the body, even on error statuses. A 401 logs
        // every account out and a 426 fires the upgrade event, both before the callback runs, so
        // the callback already sees those effects.
        int responseCode;
        E responseValue;
        if (response == null) {
            responseCode = net_err;
            responseValue = null;
            // The listener is told 404 here while the callback receives net_err for the same
            // missing response.
            notifyError(404);
        } else {
            responseCode = response.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                notifyError(responseCode);
            }
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED)
                AuthData.getInstance().logOut(AuthData.LogoutType.All);
            // Status 426 fires the app-wide upgrade event from the dependency graph; it can't
            // coincide with the 401 branch since both read the same status.
            if (response.getResponseCode() == 426)
                getApiUpdateEventProducer().onUpgrade();
            responseValue = response.getData();
        }
        // The callback runs exactly once per call, after the listener and the auth and upgrade
        // side effects.
        procOneResult.invoke(responseCode, responseValue);
    }

    /**
     * Variant that maps the body through func before the callback. func runs whenever a Response
     * exists and its body is non-null, whatever the status, so an error body is converted too;
     * otherwise the value stays null. The code starts as net_err and becomes the status once a
     * Response exists. For example, a 200 reply with body "true" through checkEmail's converter
     * gives the callback (200, true).
     */
    private static <E, W> void processingResponse(ProcTwo<Integer, W> procOneResult, Response<E> response, Func<E, W> func) {
        int errorCode = net_err;
        //NOTE: by default response always has error
        W retVal = null;
        E response_data = null;
        if (response == null) {
            errorCode = net_err;
        } else {
            int responseCode = response.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                notifyError(responseCode);
            }
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED)
                AuthData.getInstance().logOut(AuthData.LogoutType.All);
            if (response.getResponseCode() == 426)
                getApiUpdateEventProducer().onUpgrade();
            errorCode = responseCode;
            response_data = response.getData();
            // A null body skips func, so converters never receive null, though they may still
            // receive an empty string.
            if (response_data != null) {
                retVal = func.invoke(response_data);
            }
        }
        procOneResult.invoke(errorCode, retVal);
    }

    /**
     * Posts username, password and grant_type form fields to /oauth/token. The converter always
     * returns null, so the callback gets the code with a null value. The converter's effect is
     * storing the token, password and import flags in AuthData when the body parses. Malformed
     * JSON is only printed, leaving AuthData untouched, while the callback still gets the HTTP
     * status.
     */
    public static void login(String tag, ProcTwo<Integer, String> procOneResult, final String login, final String password, TypeAuth typeAuth) {

        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = () -> {
            // An IOException from building or sending the request lands in the catch and reports
            // internet_er; JSON errors never reach it because the converter catches them itself.
            try {
                StringRequest request = new StringRequest();
                request.setMethodPost();
                request.setAcceptLanguage(getAcceptLanguage());
                request.setUrl(getHost() + "/oauth/token");
                request.addParams("username", login);
                request.addParams("Password".toLowerCase(Locale.getDefault()), password);
                request.addParams("grant_type", "password");
                Func<String, String> jsonCall = responseJson -> {
                    if (!TextUtils.isEmpty(responseJson)) {
                        try {
                            AuthData authData = AuthData.getInstance();
                            JSONObject json = new JSONObject(responseJson);
                            // The user is stored as logged in only when the token key is present;
                            // a 200 reply without it leaves AuthData unchanged, yet the callback
                            // still gets 200.
                            if (json.has("access_token")) {
                                authData.logIn(login, json.optString("access_token"), typeAuth);
                                authData.setPassword(password);
                            }
                            // setJustAuthorized depends on isImported being present in the reply,
                            // not on the token.
                            if (json.has("isImported")) {
                                authData.setIsTokenForNewUser(json.optBoolean("isImported"));
                                authData.setJustAuthorized(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                };
                Response<String> response = request.make();
                processingResponse(wrapper, response, jsonCall);
            } catch (IOException e) {
                Logger.e("HttpEngine", "reg failed", e);
                wrapper.invoke(internet_er, null);
            }
        };
        // The wrapper needs the Runnable before the task can finish, so it is set before
        // submission. addRunnable must also precede execute: otherwise a fast request could call
        // removeInternal first and leave a stale entry under the tag.
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    /**
     * Exchanges a provider access token for an app token at /oauth/token, using the provider name
     * as grant_type; only google switches to ContentType.DEFAULT. It handles the response itself
     * instead of calling processingResponse. On success the callback gets a Trio of user name,
     * token and import flag. It gets net_err with null when there is no response or when the name
     * or token is missing or empty, and otherwise the HTTP status with a Trio that may be null.
     */
    private static void loginSocial(String tag, ProcTwo<Integer, Trio<String, String, Boolean>> loginListener, final String accessToken, final String provider) {
        final ProcTwoWrapper wrapper = new ProcTwoWrapper<>(loginListener, tag);
        Runnable runnable = () -> {
            try {
                StringRequest request = new StringRequest();
                request.setMethodPost();
                request.setAcceptLanguage(getAcceptLanguage());
                if (provider.equals("google")) {
                    request.setContentType(ContentType.DEFAULT);
                }
                request.setUrl(getHost() + "/oauth/token");
                request.addParams("access_token", accessToken);
                request.addParams("grant_type", provider);
                Response<String> response = request.make();
                if (response == null) {
                    wrapper.invoke(net_err, null);
                    return;
                }
                // Here 401 logout and 426 upgrade are exclusive branches, and both run before the
                // listener hears about a non-200 status.
                if (response.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
                    AuthData.getInstance().logOut(AuthData.LogoutType.All);
                else if (response.getResponseCode() == 426)
                    getApiUpdateEventProducer().onUpgrade();
                int responseCode = response.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    notifyError(responseCode);
                }
                int errorCode = response.getResponseCode();
                String it = response.getData();
                Trio<String, String, Boolean> result = null;
                if (!TextUtils.isEmpty(it)) {
                    try {
                        JSONObject json = new JSONObject(it);
                        String userEmail = null;
                        String userToken = null;
                        boolean isImported = false;
                        if (json.has("access_token")) {
                            userToken = json.optString("access_token");
                        }
                        if (json.has("userName")) {
                            userEmail = json.optString("userName");
                        }
                        if (json.has("isImported")) {
                            isImported = json.optBoolean("isImported");
                        }
                        // A parsed body lacking either the user name or the token is reported as
                        // net_err with no Trio, whatever the HTTP status was.
                        if (TextUtils.isEmpty(userEmail) || TextUtils.isEmpty(userToken)) {
                            wrapper.invoke(net_err, null);
                            return;
                        } else {
                            // For a body of {"access_token":"t","userName":"u"} this builds
                            // Trio(u, t, false), since isImported stays false when the key is
                            // absent.
                            result = Trio.create(userEmail, userToken, isImported);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The code is the HTTP status even when result is null, whether from an empty
                // body or a parse error.
                wrapper.invoke(errorCode, result);
            } catch (IOException e) {
                Logger.e("HttpEngine", "reg failed", e);
                wrapper.invoke(internet_er, null);
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    public static void loginFacebook(String tag, ProcTwo<Integer, Trio<String, String, Boolean>> resultOnResponse, final String accessToken) {
        // Delegates with grant type facebook, keeping the request's default content type.
        loginSocial(tag, resultOnResponse, accessToken, "facebook");
    }

    public static void loginVkontakte(String tag, ProcTwo<Integer, Trio<String, String, Boolean>> resultOnResponse, final String accessToken) {
        // Delegates with the grant type string vk, keeping the request's default content type.
        loginSocial(tag, resultOnResponse, accessToken, "vk");
    }

    public static void loginGoogle(String tag, ProcTwo<Integer, Trio<String, String, Boolean>> resultOnResponse, final String accessToken) {
        // Google is the one provider for which loginSocial switches the request to
        // ContentType.DEFAULT.
        loginSocial(tag, resultOnResponse, accessToken, "google");
    }

    /**
     * GETs /profile/fullInfo using the token passed in rather than the one held by AuthData.
     * Non-200 codes go to the listener, but unlike processingResponse there is no 401 logout or
     * 426 upgrade here. The body is forwarded on any status.
     */
    public static void ownProfile(String tag, ProcTwo<Integer, String> procOneResult, final String token) {
        Logger.d("HttpEngine", "ownProfile()");

        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/profile/fullInfo");
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(token);
                    Response<String> response = request.make();
                    if (response == null) {
                        // The listener is told 404 while the callback receives dev_err for the
                        // same missing response.
                        notifyError(404);
                        wrapper.invoke(dev_err, null);
                    } else {
                        int responseCode = response.getResponseCode();
                        if (responseCode != HttpURLConnection.HTTP_OK)
                            notifyError(responseCode);

                        String stringResponse = response.getData();
                        wrapper.invoke(responseCode, stringResponse);
                    }
                } catch (IOException e) {
                    Logger.e("HttpEngine", "get_own_profile failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    /**
     * GETs /profile/ followed by the id, without authentication. Only a 200 passes the body on;
     * any other status gives the callback that code with null. No 401 logout or 426 upgrade
     * handling happens here.
     */
    public static void userProfile(String tag, final String id, ProcTwo<Integer, String> procOneResult) {
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/profile/" + id);
                    Response<String> response = request.make();
                    if (response == null) {
                        notifyError(404);
                        wrapper.invoke(dev_err, null);
                    } else {
                        int responseCode = response.getResponseCode();
                        String stringResponse = response.getData();
                        // Error bodies are dropped here, unlike ownProfile, which forwards them.
                        if (responseCode != HttpURLConnection.HTTP_OK) {
                            notifyError(responseCode);
                            wrapper.invoke(responseCode, null);
                        } else {
                            wrapper.invoke(responseCode, stringResponse);
                        }
                    }
                } catch (IOException e) {
                    Logger.e("HttpEngine", "get_profile failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    /**
     * Posts the four registration fields as a JSON body to /account/Register; the pass-through
     * processingResponse hands the raw reply body to the callback.
     */
    public static void reg(String tag, ProcTwo<Integer, String> procOneResult, final String login, final String password, final String name, final String familyName) {
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodPost();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setJsonPostBody();
                    request.setUrl(getHost() + "/account/Register");
                    request.addParams("Email", login);
                    request.addParams("Password", password);
                    request.addParams("Name", name);
                    request.addParams("familyName", familyName);
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "reg failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    /**
     * Sends the edited profile, as JSON built by Profile from profileData, with Profile's
     * timestamp under the stored AuthData token. The JSON text goes in through
     * addParamsWithoutQuotes, unlike every other field. A JSONException while building it reports
     * profile_data_error before anything is sent. The runnable does its own response handling
     * instead of using processingResponse.
     */
    public static void updateProfile(String tag, ProcTwo<Integer, String> procOneResult, ProfileData profileData) {
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodPost();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(AuthData.getInstance().getToken());
                    request.setJsonPostBody();
                    request.setUrl(getHost() + "/profile/updateProfile");
                    // With no response the callback gets net_err, as in the other requests.
                    Logger.d("HttpEngine", "updateProfile(), langs_count : " + profileData.getLangs().size());
                    JSONObject profileUpdateJson = Profile.getInstance().getTempProfileJsonRepresentation(profileData);
                    String resultString = profileUpdateJson.toString();
                    request.addParamsWithoutQuotes("profile", resultString);
                    Logger.d("HttpEngine", "updateProfile(), resulting_json : " + resultString);
                    request.addParams("timestamp", Profile.getInstance().getTimestamp());
                    Response<String> response = request.make();
                    if (response == null) {
                        wrapper.invoke(net_err, null);
                        return;
                    }
                    Logger.d("HttpEngine", "Response_profile_update : " + response.getData() + "; " + response.getResponseCode());
                    // The 401 and 426 checks are independent ifs here, and both run before the
                    // listener and the callback.
                    if (response.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
                        AuthData.getInstance().logOut(AuthData.LogoutType.All);
                    if (response.getResponseCode() == 426)
                        getApiUpdateEventProducer().onUpgrade();

                    int responseCode = response.getResponseCode();
                    if (responseCode != HttpURLConnection.HTTP_OK)
                        notifyError(responseCode);

                    String val = response.getData();
                    wrapper.invoke(responseCode, val);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "updateProfile failed", e);
                    wrapper.invoke(internet_er, null);
                } catch (JSONException e) {
                    Logger.e("HttpEngine", "updateProfile failed", e);
                    wrapper.invoke(profile_data_error, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    /**
     * POSTs to /account/ChangeEmail with the new address in the query string. addParams must come
     * before setUrl, because getParamsGet reads the parameters already added when the URL string
     * is built.
     */
    public static void changeMail(String tag, ProcTwo<Integer, String> procOneResult, final String newMail, final String token) {
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodPost();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.addParams("newEmail", newMail);
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(token);
                    request.setUrl(getHost() + "/account/ChangeEmail?" + request.getParamsGet());
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "changeMail failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    /**
     * Uploads the bitmap as multipart form data, with part name image and file name image.jpeg,
     * under the stored token. The conversion runs inside the Runnable, so it happens on a network
     * thread. A null byte array ends the task with image_process_failed before make is called, so
     * no connection is opened.
     */
    public static void updateProfilePicture(String tag, ProcTwo<Integer, String> onProc, Bitmap bitmap) {
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(onProc, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodPost();
                    request.setContentType(ContentType.FORM_DATA);
                    request.setUrl(getHost() + "/profile/updateProfilePicture");
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(AuthData.getInstance().getToken());
                    FormData formData = new FormData();
                    formData.setName("image");
                    formData.setAttachmentName("image.jpeg");
                    byte[] imageBytes = AttachPhotoUtils.imageToByteArray(bitmap);
                    if (imageBytes == null) {
                        wrapper.invoke(image_process_failed, null);
                        return;
                    }
                    formData.setData(imageBytes);
                    request.setFormData(formData);
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "updateProfilePic failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    /**
     * GETs /account/IsEmailAvailable and turns the body into a Boolean. Through processingResponse
     * the callback gets the status with true or false when a body exists, and null when the body
     * is null.
     */
    public static void checkEmail(String tag, ProcTwo<Integer, Boolean> procOneResult, final String email) {
        final ProcTwoWrapper<Integer, Boolean> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setUrl(getHost() + "/account/IsEmailAvailable");
                    request.addParams("Email".toLowerCase(Locale.getDefault()), email);
                    Func<String, Boolean> jsonCall = new Func<String, Boolean>() {
                        @Override
                        public Boolean invoke(String responseJson) {
                            // Starts at false, so an empty body maps to false.
                            // Boolean.parseBoolean gives true only for "true", ignoring case, and
                            // false for any other text.
                            boolean needShowMessagePopup = false;
                            if (!TextUtils.isEmpty(responseJson)) {
                                try {
                                    needShowMessagePopup = Boolean.parseBoolean(responseJson);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return needShowMessagePopup;
                        }
                    };
                    processingResponse(wrapper, request.make(), jsonCall);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "checkEmail failed", e);
                    // An IOException reports false rather than null, which differs from the null
                    // value a missing body produces.
                    wrapper.invoke(internet_er, false);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    public static void forgotPassword(String tag, ProcTwo<Integer, String> procOneResult, final String email) {
        // POSTs to /account/StartRestorePasswordProcedure with the email only in the query string,
        // so the parameter is added before setUrl; the reply body reaches the callback unchanged.
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodPost();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.addParams("Email".toLowerCase(Locale.getDefault()), email);
                    request.setUrl(getHost() + "/account/StartRestorePasswordProcedure?" + request.getParamsGet());
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "forgotPassword failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    public static void resendActivationLink(String tag, ProcTwo<Integer, String> procOneResult, final String email) {
        // Same shape as forgotPassword, aimed at /account/ResendActivationLink; the email must be
        // added before getParamsGet builds the URL.
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodPost();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.addParams("Email".toLowerCase(Locale.getDefault()), email);
                    request.setUrl(getHost() + "/account/ResendActivationLink?" + request.getParamsGet());
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "resendActivationLink failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    public static void activation(String tag, ProcTwo<Integer, String> procOneResult, final String code) {
        // POSTs the activation code in the query string of /account/Activate and forwards the raw
        // reply through processingResponse.
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodPost();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.addParams("Code".toLowerCase(Locale.getDefault()), code);
                    request.setUrl(getHost() + "/account/Activate?" + request.getParamsGet());
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "activation failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    /**
     * GETs /account/CodeOwner for the code and extracts profile.email from the JSON reply, so the
     * callback value is that address or null. A null body, a body without a profile object, a
     * profile without email, or malformed JSON all yield null, while the code is still the HTTP
     * status. For example, {"profile":{"email":"a"}} gives a.
     */
    public static void codeOwner(String tag, ProcTwo<Integer, String> procOneResult, final String code) {
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/account/CodeOwner");
                    request.addParams("Code", code);
                    Func<String, String> jsonCall = new Func<String, String>() {
                        @Override
                        public String invoke(String responseJson) {
                            String userEmail = null;
                            if (!TextUtils.isEmpty(responseJson)) {
                                try {
                                    JSONObject json = new JSONObject(responseJson);
                                    // getJSONObject throws JSONException when profile exists but
                                    // is not an object; the catch then leaves userEmail null.
                                    JSONObject jsonProfile = json.has("profile") ? json.getJSONObject("profile") : null;
                                    if (jsonProfile == null) {
                                        Logger.d("HttpEngine", "codeOwner(), invalid json : " + responseJson);
                                        return null;
                                    }
                                    userEmail = jsonProfile.has("email") ? jsonProfile.optString("email") : null;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            return userEmail;
                        }
                    };
                    Response<String> response = request.make();
                    processingResponse(wrapper, response, jsonCall);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "reg failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    /**
     * POSTs to /account/RestorePassword with both the code and the new password in the query
     * string, so both are added before setUrl reads them through getParamsGet.
     */
    public static void restorePassword(String tag, ProcTwo<Integer, String> procOneResult, final String code, final String newPassword) {
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodPost();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.addParams("Code", code);
                    request.addParams("newPassword", newPassword);
                    request.setUrl(getHost() + "/account/RestorePassword?" + request.getParamsGet());
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "restorePassword failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    /**
     * Authenticated GET of /Translation/Translate with the stored token, asking for XML articles
     * and suppressed history; the body goes to the callback unchanged, and 401 or 426 trigger the
     * shared side effects.
     */
    public static void translate(String tag, ProcTwo<Integer, String> procOneResult, final String text, final int srcLang, final int dstLang) {
        Logger.d("HttpEngine", "translate()");
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/Translation/Translate");
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(AuthData.getInstance().getToken());
                    request.addParams("text", text);
                    request.addParams("returnXmlArticles", true);
                    request.addParams("suppressHistory", true);
                    request.addParams("srcLang", srcLang);
                    request.addParams("dstLang", dstLang);
                    Logger.d("HttpEngine", "translate() [before_processingRequest()]");
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                    Logger.d("HttpEngine", "translate() [after_processingRequest()]");
                } catch (IOException e) {
                    Logger.e("HttpEngine", "translate failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        // The ThreadPool.info calls bracket only the submission; execute returns before the
        // request runs, so they do not measure the request.
        ThreadPool.getInstance().info("translate(), before execute : ");
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
        ThreadPool.getInstance().info("translate(), after execute : ");
    }

    /**
     * Fetches audio bytes for uri from /sounds under the stored token. It takes no tag and no
     * wrapper, so removeRunnables cannot withdraw it. The callback is invoked directly on the
     * network thread and must be non-null, since nothing checks it.
     */
    public static void sound(final ProcTwo<Integer, byte[]> procOneResult, final String uri) {
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ByteArrayRequest request = new ByteArrayRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/sounds");
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(AuthData.getInstance().getToken());
                    request.addParams("uri", uri);
                    Response<byte[]> response = request.make();
                    // The pass-through processingResponse delivers whatever bytes the Response
                    // holds, even for a non-200 status.
                    HttpEngine.processingResponse(procOneResult, response);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "sound failed", e);
                    procOneResult.invoke(internet_er, null);
                }
            }
        });
    }

    /**
     * GETs /Translation/Minicard without authentication and with returnXml false. It is the one
     * request that checks connectivity before submitting.
     */
    public static void minicard(String tag, ProcTwo<Integer, String> procOneResult, final String text, final int srcLang, final int dstLang) {
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/Translation/Minicard");
                    request.addParams("text", text);
                    request.addParams("returnXml", false);
                    request.addParams("srcLang", srcLang);
                    request.addParams("dstLang", dstLang);
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                } catch (IOException e) {
                    Logger.e("HttpEngine", "minicard failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);

        // addRunnable has already run, so when offline the wrapper reports internet_er on the
        // caller's own thread and removes the entry again, leaving nothing pending.
        if (NetworkConnectivity.isConnected(LingvoLiveApplication.getContext())) {
            final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
            networkThreads.execute(runnable);
        } else {
            wrapper.invoke(internet_er, null);
        }

    }

    /**
     * Authenticated paged GET of /Translation/Examples. startIndex and pageSize are forwarded
     * without checks, so paging bounds are left to the caller and the server.
     */
    public static void examples(String tag, ProcTwo<Integer, String> procOneResult, final String text, final int srcLang, final int dstLang, final int startIndex, final int pageSize) {
        Logger.d("HttpEngine", "examples()");
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/Translation/Examples");
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(AuthData.getInstance().getToken());
                    request.addParams("text", text);
                    request.addParams("returnXmlUnits", false);
                    request.addParams("srcLang", srcLang);
                    request.addParams("dstLang", dstLang);
                    request.addParams("startIndex", startIndex);
                    request.addParams("pageSize", pageSize);
                    Logger.d("HttpEngine", "examples() [before_processingRequest()]");
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                    Logger.d("HttpEngine", "examples() [after_processingRequest()]");
                } catch (IOException e) {
                    Logger.e("HttpEngine", "examples failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
    }

    public static void phrases(String tag, ProcTwo<Integer, String> procOneResult, final String text, final int srcLang, final int dstLang, final int startIndex, final int pageSize) {
        // Same parameters and paging as examples, sent to /Translation/Phrases with the stored
        // token.
        Logger.d("HttpEngine", "phrases()");
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/Translation/Phrases");
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(AuthData.getInstance().getToken());
                    request.addParams("text", text);
                    request.addParams("returnXmlUnits", false);
                    request.addParams("srcLang", srcLang);
                    request.addParams("dstLang", dstLang);
                    request.addParams("startIndex", startIndex);
                    request.addParams("pageSize", pageSize);
                    Logger.d("HttpEngine", "phrases() [before_processingRequest()]");
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                    Logger.d("HttpEngine", "phrases() [after_processingRequest()]");
                } catch (IOException e) {
                    Logger.e("HttpEngine", "phrases failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        ThreadPool.getInstance().info("phrases(), before execute : ");
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
        ThreadPool.getInstance().info("phrases(), after execute : ");
    }

    public static void forms(String tag, ProcTwo<Integer, String> procOneResult, final String text, final int lang) {
        // Sends a single language code instead of a source and target pair, to
        // /Translation/InflectedForms.
        Logger.d("HttpEngine", "forms()");
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/Translation/InflectedForms");
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(AuthData.getInstance().getToken());
                    request.addParams("text", text);
                    request.addParams("lang", lang);
                    Logger.d("HttpEngine", "forms() [before_processingRequest()]");
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                    Logger.d("HttpEngine", "forms() [after_processingRequest()]");
                } catch (IOException e) {
                    Logger.e("HttpEngine", "forms failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        ThreadPool.getInstance().info("forms(), before execute : ");
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
        ThreadPool.getInstance().info("forms(), after execute : ");
    }

    public static void summary(String tag, ProcTwo<Integer, String> procOneResult, final String text, final int srcLang, final int dstLang) {
        // Authenticated GET of /social/feed/summary for the text and language pair; the body is
        // passed through unchanged.
        Logger.d("HttpEngine", "summary()");
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/social/feed/summary");
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(AuthData.getInstance().getToken());
                    request.addParams("text", text);
                    request.addParams("srcLang", srcLang);
                    request.addParams("dstLang", dstLang);
                    Logger.d("HttpEngine", "summary() [before_processingRequest()]");
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                    Logger.d("HttpEngine", "summary() [after_processingRequest()]");
                } catch (IOException e) {
                    Logger.e("HttpEngine", "summary failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        ThreadPool.getInstance().info("summary(), before execute : ");
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
        ThreadPool.getInstance().info("summary(), after execute : ");
    }

    /**
     * Builds an Accept-Language value from the default locale, with English as a lower-weight
     * fallback. A locale with language ru and country RU gives "ru-RU;q=1, en;q=0.7"; with no
     * country it gives "ru;q=1, en;q=0.7". An English locale lists English twice with different
     * weights.
     */
    public static String getAcceptLanguage() {
        Locale locale = Locale.getDefault();
        String language = "";
        if ("".equals(locale.getCountry())) {
            language = locale.getLanguage();
        } else {
            language = locale.getLanguage() + "-" + locale.getCountry();
        }
        return language.concat(";").concat("q=1").concat(", ").concat("en;q=0.7");
    }

    public static void translationPosts(String tag, ProcTwo<Integer, String> procOneResult, final String heading, final int srcLang, final int dstLang) {
        // Authenticated GET of /social/feed/translationPosts, filtered by heading and language
        // pair; the reply goes through the pass-through processingResponse.
        Logger.d("HttpEngine", "translationPosts()");
        final ProcTwoWrapper<Integer, String> wrapper = new ProcTwoWrapper<>(procOneResult, tag);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringRequest request = new StringRequest();
                    request.setMethodGet();
                    request.setAcceptLanguage(getAcceptLanguage());
                    request.setUrl(getHost() + "/social/feed/translationPosts");
                    request.setAuth(AuthType.LINGVO_LIVE);
                    request.setToken(AuthData.getInstance().getToken());
                    request.addParams("heading", heading);
                    request.addParams("srcLang", srcLang);
                    request.addParams("dstLang", dstLang);
                    Logger.d("HttpEngine", "translationPosts() [before_processingRequest()]");
                    Response<String> response = request.make();
                    processingResponse(wrapper, response);
                    Logger.d("HttpEngine", "translationPosts() [after_processingRequest()]");
                } catch (IOException e) {
                    Logger.e("HttpEngine", "translationPosts failed", e);
                    wrapper.invoke(internet_er, null);
                }
            }
        };
        wrapper.setRunnable(runnable);
        addRunnable(tag, runnable);
        ThreadPool.getInstance().info("translationPosts(), before execute : ");
        final ExecutorService networkThreads = ThreadPool.getInstance().getNetworkThreads();
        networkThreads.execute(runnable);
        ThreadPool.getInstance().info("translationPosts(), after execute : ");
    }

    /**
     * Decorates a caller's callback so that delivering a result also removes the request's
     * Runnable from the tag map. The Runnable is supplied after construction because the Runnable
     * itself captures this wrapper.
     */
    private static class ProcTwoWrapper<Param1, Param2> implements ProcTwo<Param1, Param2> {
        private final ProcTwo<Param1, Param2> mCallback;
        /**
         * Not final: it is set after the Runnable that captures this wrapper exists, and cleared
         * after the first invoke.
         */
        private Runnable mRunnable;
        private final String mTag;

        public ProcTwoWrapper(ProcTwo<Param1, Param2> callback, String tag) {
            this.mCallback = callback;
            this.mTag = tag;
        }

        public void setRunnable(Runnable runnable) {
            this.mRunnable = runnable;
        }

        @Override
        public void invoke(Param1 p1, Param2 p2) {
            // The result may carry access tokens, so only the code is logged
            Logger.d("HttpEngine", String.format("[wrapper][%s] invoke(%s)", mTag, p1));
            // A null callback is allowed; the bookkeeping below still runs. The callback runs on
            // whichever thread calls invoke, usually a network pool thread.
            if (mCallback != null) {
                mCallback.invoke(p1, p2);
            }
            // Runs after the callback returns, so the Runnable stays listed while the callback
            // executes. A second invoke passes null and removes nothing.
            removeInternal(mTag, mRunnable);
            mRunnable = null;
        }
    }

    /**
     * Looks the producer up in the application's dependency graph each time a 426 arrives rather
     * than caching it.
     */
    private static ApiUpgradeEventProducer getApiUpdateEventProducer() {
        return LingvoLiveApplication.app().getGraph().apiUpdateEventProducer();
    }
}
