/*
 * Handles the own-profile response. An empty body fails before the status is looked at, and a 200
 * body is parsed as JSON into the shared Profile singleton. After the profile is stored, it
 * registers the profile id with AddUser, starts the sign-in sync and hands the profile's common
 * data to the listener. Parse failures and non-200 codes reach the listener only as onError with
 * code -1.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.handler;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;
import com.mitavik.mobile.lingvolive.tutor.user.interactor.AddUser;

import org.json.JSONException;
import org.json.JSONObject;

import javax.net.ssl.HttpsURLConnection;

public class GetActualProfileResultHandler extends NetworkOperationResultHandler<Integer, String> {

    @Override
    public void invoke(Integer errorCode, String result) {
        if (TextUtils.isEmpty(result)) {
            if (mListener != null) {
                // If an empty body comes with a code equal to the error_parsing_json resource,
                // that message is kept. Any other code, even 200, reports
                // error_communicating_to_server.
                mListener.onError(-1, (errorCode != R.string.error_parsing_json) ? R.string.error_communicating_to_server
                        : R.string.error_parsing_json);
            }
        } else {
            switch (errorCode) {
                case HttpsURLConnection.HTTP_OK:
                    try {
                        JSONObject json = new JSONObject(result);
                        // setFullInfo must run first, because the id and common data below are
                        // read back from the singleton.
                        Profile.getInstance().setFullInfo(json);

                        String profileId = Profile.getInstance().getId();
                        if (profileId != null) {
                            new AddUser().add(profileId);
                        }
                        // Registration and sync happen even when no listener is attached.
                        SyncTutorService.runSignInSync();

                        if (mListener != null) {
                            mListener.setResult(Profile.getInstance().getCommonData());
                            mListener.onSuccess();
                        }
                    } catch (JSONException e) {
                        Logger.e(GetActualProfileResultHandler.class.getSimpleName(),
                                String.format("Error while parsing response : %s", result));
                        if (mListener != null) {
                            mListener.onError(-1, R.string.error_communicating_to_server);
                        }
                    }
                    break;
                default:
                    if (mListener != null) {
                        // Codes above 1000 pass through as the message id; smaller ones become the
                        // generic try-again message.
                        mListener.onError(-1, errorCode > 1000 ? errorCode : R.string.error_something_happened_try_again_later);
                    }
                    break;
            }
        }
    }
}
