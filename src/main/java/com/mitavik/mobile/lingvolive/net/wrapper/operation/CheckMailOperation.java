/*
 * Checks an email through HttpEngine.checkEmail, using a private handler that calls onSuccess for
 * any 200 regardless of the strictness flag. The flag only feeds cancelNext, so the strict outcome
 * shows there and not in the listener calls.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.NetworkOperationResultHandler;

import javax.net.ssl.HttpsURLConnection;

public class CheckMailOperation extends BasicNetworkOperation<Boolean> {

    private String mEmail;

    private static class CheckMailOperationHandler extends NetworkOperationResultHandler<Integer, Boolean>
            implements NextCancelable {

        private boolean mIsNextCancelled;


        @Override
        public void invoke(Integer errorCode, Boolean isStrict) {
            // Starts cancelled so that 404 and other codes keep it set. On 200 it clears only when
            // isStrict is true, so isStrict false gives cancelNext true yet still onSuccess.
            mIsNextCancelled = true;
            switch(errorCode) {
                case HttpsURLConnection.HTTP_OK:
                    mIsNextCancelled = !isStrict;
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                break;
                case HttpsURLConnection.HTTP_NOT_FOUND:
                    if (mListener != null) {
                        mListener.onError(404, -1);
                    }
                break;
                default:
                    if (mListener != null) {
                        // Codes above 1000 are passed as the message id; others become the generic
                        // try-again message.
                        mListener.onError(-1, errorCode > 1000 ? errorCode : R.string.error_something_happened_try_again_later);
                    }
                break;
            }
        }

        @Override
        public boolean cancelNext() {
            return mIsNextCancelled;
        }
    }

    public CheckMailOperation(String operationTag, String email) {
        super(operationTag);
        mEmail = email;
        setResultHandler(new CheckMailOperationHandler());
    }

    @Override
    public void execute() {
        HttpEngine.checkEmail(tag, getResultHandler(), mEmail);
    }
}
