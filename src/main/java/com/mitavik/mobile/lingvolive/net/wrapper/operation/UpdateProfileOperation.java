/*
 * Saves profile data to the server and checks the reply body with Profile.isOk. The handler is
 * public and static so UpdateProfilePictureOperation can reuse the same reply checks. A 200 whose
 * body fails the check is reported as ProfileOutdated. A body that cannot be parsed as JSON is
 * logged and reported as an update-profile error, and any other status goes to the generic error
 * branch.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.NetworkOperationResultHandler;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;

import org.json.JSONException;

import java.net.HttpURLConnection;

public class UpdateProfileOperation extends BaseProfileSaveOperation {

    public UpdateProfileOperation(String tag, ProfileData profileData) {
        super(tag, profileData);
        setResultHandler(new UpdateProfileResultHandler());
    }

    @Override
    public void execute() {
        // mProfileData comes from BaseProfileSaveOperation and is sent as given.
        HttpEngine.updateProfile(tag, getResultHandler(), mProfileData);
    }

    /**
     * Reports success when the response passes {@link Profile#isOk}, otherwise reports an outdated profile
     */
    public static class UpdateProfileResultHandler extends NetworkOperationResultHandler<Integer, String> {

        @Override
        public void invoke(Integer code, String result) {
            switch (code) {
                case HttpURLConnection.HTTP_OK:
                    try {
                        if (Profile.isOk(result)) {
                            if (mListener != null) {
                                mListener.onSuccess();
                            }
                        } else {
                            if (mListener != null) {
                                mListener.onError(ResultCallbacks.ErrorType.ProfileOutdated);
                            }
                        }
                    } catch (JSONException e) {
                        // The raw response is logged so the unparseable body can be seen; the
                        // listener then gets a message id, not the exception.
                        Logger.e(UpdateProfileResultHandler.class.getSimpleName(), String.format("Error while parsing response : %s", result));
                        if (mListener != null) {
                            mListener.onError(-1, R.string.error_update_profile);
                        }
                    }
                    break;
                // Unlike the other handlers here, a 400 has no case of its own and ends up in this
                // branch.
                default:
                    if (mListener != null) {
                        mListener.onError(-1, code > 1000 ? code : R.string.do_oauth_message_internal_error);
                    }
                    break;
            }
        }
    }
}
