/*
 * Asks the server to resend the activation link to an email address and turns the HTTP status into
 * a listener call.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.NetworkOperationResultHandler;

import java.net.HttpURLConnection;

public class SendMailAgainOperation extends BasicNetworkOperation<String> {

    private final String mEmail;

    public SendMailAgainOperation(String tag, String email) {
        super(tag);
        mEmail = email;
        setResultHandler(new SendMailAgainRequestHandler());
    }

    @Override
    public void execute() {
        HttpEngine.resendActivationLink(tag, getResultHandler(), mEmail);
    }

    /**
     * Static, so it holds no reference to the operation. It works only from the status code and
     * ignores the body.
     */
    private static class SendMailAgainRequestHandler extends NetworkOperationResultHandler<Integer, String> {

        @Override
        public void invoke(Integer code, String result) {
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
                // A 500 here is reported as exhausted attempts rather than as a generic error, so
                // the default branch never sees it.
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    if (mListener != null) {
                        mListener.onError(-1, R.string.attempts_exhausted);
                    }
                    break;
                default:
                    if (mListener != null) {
                        // Codes above 1000 go through as the message argument; any other unlisted
                        // code, for example 403, gets the generic internal-error string.
                        mListener.onError(-1, code > 1000 ? code : R.string.do_oauth_message_internal_error);
                    }
                    break;
            }
        }
    }
}
