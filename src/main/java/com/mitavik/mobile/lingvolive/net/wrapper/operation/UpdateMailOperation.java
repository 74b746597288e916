/*
 * Changes the account email on the server, authenticated by a token that is either given at
 * construction or taken from AuthData.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.NetworkOperationResultHandler;

import java.net.HttpURLConnection;

public class UpdateMailOperation extends BasicNetworkOperation<String> {

    private String mToken;
    private String mEmail;

    public UpdateMailOperation(String tag, String email, String authToken) {
        super(tag);
        mToken = authToken;
        mEmail = email;
        setResultHandler(new UpdateMailOperationHandler());
    }

    @Override
    public void execute() {
        // A null token is looked up when execute runs, not when the operation is built. It is then
        // kept in the field, so a repeated execute reuses the first lookup.
        if (mToken == null) {
            mToken = AuthData.getInstance().getToken();
        }
        HttpEngine.changeMail(tag, getResultHandler(), mEmail, mToken);
    }

    private static class UpdateMailOperationHandler extends NetworkOperationResultHandler<Integer, String> {

        @Override
        public void invoke(Integer code, String result) {
            // Only 200 counts as success. A 400 passes its status with -1 as the message, and
            // every other code falls to the default branch.
            switch (code) {
                case HttpURLConnection.HTTP_OK:
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    if (mListener != null) {
                        mListener.onError(HttpURLConnection.HTTP_BAD_REQUEST, -1);
                    }
                    break;
                default:
                    if (mListener != null) {
                        // For example, a 404 becomes onError(-1, internal-error string), while a
                        // code of 1001 is passed through as is.
                        mListener.onError(-1, code > 1000 ? code : R.string.do_oauth_message_internal_error);
                    }
                    break;
            }
        }
    }
}
