/*
 * Handles the HTTP status and body of a profile request. On 200 with a non-empty body it parses
 * the JSON, stores it in the Profile singleton and passes the profile's common data to the
 * listener. Every other outcome calls onError. A toast is shown for failures on 200 but not for
 * other statuses. After each notification mListener is set to null, so a listener hears at most
 * one result and later invocations are silent until a new listener is set.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class SetProfileInfoCallback extends RequestEndNotifier implements ProcTwo<Integer, String> {

    private static final String TAG = "SetProfileInfoCallback";

    @Override
    public void invoke(Integer statusCode, String response) {
        // statusCode is unboxed for the switch, so a null Integer throws NullPointerException
        // here.
        switch (statusCode) {
            case HttpURLConnection.HTTP_OK:
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        try {
                            // If setFullInfo throws IllegalArgumentException, the profile data
                            // counts as invalid: the JSON is logged, a failure toast is shown and
                            // the listener gets onError.
                            Profile.getInstance().setFullInfo(json);

                            if (mListener != null) {
                                // The listener receives getCommonData() read back after
                                // setFullInfo, not the raw JSON.
                                mListener.onRequestFinish(Profile.getInstance().getCommonData());
                                mListener = null;
                            }
                        } catch (IllegalArgumentException e) {
                            Logger.d(TAG, "Полученные данные для профиля некорректны : " + json.toString());
                            ToastMessage.showToast(R.string.profile_set_info_toast_failure);

                            if (mListener != null) {
                                mListener.onError();
                                mListener = null;
                            }
                        }
                    } catch (JSONException e) {
                        Logger.d(TAG, "Ошибка во время разбора json, " + e.getMessage());

                        if (mListener != null) {
                            mListener.onError();
                            mListener = null;
                        }

                        ToastMessage.showToast(R.string.profile_set_info_toast_failure);
                    } catch (JsonSyntaxException e) {
                        Logger.d(TAG, "Ошибка во время разбора с помощью GSON, " + e.getMessage());
                        ToastMessage.showToast(R.string.profile_set_info_toast_failure);

                        if (mListener != null) {
                            mListener.onError();
                            mListener = null;
                        }
                    }
                } else {
                    // A null or empty body on 200 shows a retry-later message rather than the
                    // profile failure message.
                    ToastMessage.showToast(R.string.msg_try_again_in_a_while);

                    if (mListener != null) {
                        mListener.onError();
                        mListener = null;
                    }
                }
                break;
            default:
                // Any status other than 200 notifies the listener without a toast.
                if (mListener != null) {
                    mListener.onError();
                    mListener = null;
                }
                break;
        }

    }
}
