/*
 * Fetches a profile by id through HttpEngine.userProfile and parses a 200 body into a ProfileData,
 * passed to the listener with setResult before onSuccess. Unlike the own-profile handler, this one
 * checks the body only under 200 and stores nothing in the Profile singleton.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.NetworkOperationResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

import javax.net.ssl.HttpsURLConnection;

public class GetUserDataOperation extends BasicNetworkOperation<String> {

    private static class GetUserDataResultHandler extends NetworkOperationResultHandler<Integer, String> {


        @Override
        public void invoke(Integer errorCode, String result) {
            switch (errorCode) {
                case HttpsURLConnection.HTTP_OK:
                    // An empty 200 body reports error_communicating_to_server; bodies of other
                    // codes are never looked at.
                    if (TextUtils.isEmpty(result)) {
                        if (mListener != null) {
                            mListener.onError(-1, R.string.error_communicating_to_server);
                        }
                    } else {
                        try {
                            // Parsing runs even without a listener, and its result is then
                            // dropped.
                            ProfileData profileData = ProfileData.from(new JSONObject(result));
                            if (mListener != null) {
                                mListener.setResult(profileData);
                                mListener.onSuccess();
                            }

                        } catch (JSONException e) {
                            Logger.d("com.mitavik.mobile.lingvolive.net.wrapper.operation.GetUserDataOperation.GetUserDataResultHandler", "Ошибка во время разбора json : " + result);
                            if (mListener != null) {
                                mListener.onError(-1, R.string.error_communicating_to_server);
                            }
                        }
                    }
                    break;
                default:
                    if (mListener != null) {
                        // Codes above 1000 pass through as the message id; any other becomes the
                        // generic try-again message.
                        mListener.onError(-1, errorCode > 1000 ? errorCode : R.string.error_something_happened_try_again_later);
                    }
                    break;
            }
        }
    }

    private String mId;

    public GetUserDataOperation(String tag, String id) {
        super(tag);
        mId = id;
        setResultHandler(new GetUserDataResultHandler());
    }

    @Override
    public void execute() {
        // Here the id comes before the handler, unlike the other HttpEngine calls in these
        // operations.
        HttpEngine.userProfile(tag, mId, getResultHandler());
    }
}
