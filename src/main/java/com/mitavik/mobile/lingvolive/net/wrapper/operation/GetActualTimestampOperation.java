/*
 * Requests the own profile through the same HttpEngine.ownProfile call as the profile operation.
 * Its handler, however, only extracts the timestamp into the Profile singleton and then calls
 * onSuccess without a result. Empty bodies, unparseable JSON and non-200 codes reach the listener
 * as onError with code -1.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.NetworkOperationResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

import javax.net.ssl.HttpsURLConnection;

public class GetActualTimestampOperation extends BasicNetworkOperation<String> {

    private static class ActualTimestampResultHandler extends NetworkOperationResultHandler<Integer, String> {

        @Override
        public void invoke(Integer errorCode, String result) {
            // The empty check comes before the status, so an empty body always reports
            // error_communicating_to_server, whatever the code.
            if (TextUtils.isEmpty(result)) {
                if (mListener != null) {
                    mListener.onError(-1, R.string.error_communicating_to_server);
                }
            } else {
                switch (errorCode) {
                    case HttpsURLConnection.HTTP_OK:
                        try {
                            JSONObject json = new JSONObject(result);
                            // The singleton is updated even when no listener is set.
                            Profile.getInstance().extractAndSetTimestamp(json, true);

                            if (mListener != null) {
                                mListener.onSuccess();
                            }
                        } catch (JSONException e) {
                            Logger.e("com.mitavik.mobile.lingvolive.net.wrapper.operation.ActualTimestampResultHandler",
                                    String.format("Error while parsing response : %s", result));
                            if (mListener != null) {
                                mListener.onError(-1, R.string.error_communicating_to_server);
                            }
                        }
                        break;
                    default:
                        if (mListener != null) {
                            // Codes above 1000 pass through as the message id; any other code,
                            // e.g. 404, is replaced by the generic try-again message.
                            mListener.onError(-1, errorCode > 1000 ? errorCode : R.string.error_something_happened_try_again_later);
                        }
                        break;
                }
            }
        }
    }

    public GetActualTimestampOperation(String tag) {
        super(tag);
        setResultHandler(new ActualTimestampResultHandler());
    }

    @Override
    public void execute() {
        // The token is read from AuthData on every execute and is not cached.
        HttpEngine.ownProfile(tag, getResultHandler(), AuthData.getInstance().getToken());
    }
}
