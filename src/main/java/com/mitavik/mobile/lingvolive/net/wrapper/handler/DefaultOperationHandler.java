/*
 * Maps a status code and payload onto the listener. A 200 hands the payload to setResult before
 * onSuccess. A 400 or 404 is passed on as the code with message id -1, and anything else becomes
 * code -1.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.handler;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;

import javax.net.ssl.HttpsURLConnection;

public class DefaultOperationHandler<T> extends NetworkOperationResultHandler<Integer, T> {

    @Override
    public void invoke(Integer errorCode, T s) {
        Logger.d(DefaultOperationHandler.class.getSimpleName(), "[callback] [invoke]");
        Logger.d(DefaultOperationHandler.class.getSimpleName(),
                "[callback] listener " + ((mListener == null) ? "is null" : "is object"));

        // The switch unboxes the Integer, so a null code throws.
        switch (errorCode) {
            case HttpsURLConnection.HTTP_OK:
                if (mListener != null) {
                    mListener.setResult(s);
                    mListener.onSuccess();
                }
                break;

            case HttpsURLConnection.HTTP_BAD_REQUEST:
                if (mListener != null) {
                    mListener.onError(HttpsURLConnection.HTTP_BAD_REQUEST, -1);
                }
                break;

            case HttpsURLConnection.HTTP_NOT_FOUND:
                if (mListener != null) {
                    mListener.onError(HttpsURLConnection.HTTP_NOT_FOUND, -1);
                }
                break;

            default:
                if (mListener != null) {
                    // Codes above 1000 travel as the message id. Any other code, e.g. 500, is
                    // replaced by the generic try-again string resource.
                    mListener.onError(-1, errorCode > 1000 ? errorCode : R.string.error_something_happened_try_again_later);
                }
                break;
        }
    }
}
