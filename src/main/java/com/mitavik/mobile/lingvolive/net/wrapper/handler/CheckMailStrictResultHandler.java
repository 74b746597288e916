/*
 * Turns the status and strictness flag from an email check into listener calls. Only a 200 whose
 * flag is true counts as success. Every other outcome reports an error and leaves the cancel flag
 * set for cancelNext.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.handler;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.NextCancelable;

import javax.net.ssl.HttpsURLConnection;

public class CheckMailStrictResultHandler extends NetworkOperationResultHandler<Integer, Boolean>
        implements NextCancelable {

    private boolean mIsNextCancelled;

    @Override
    public void invoke(Integer errorCode, Boolean isStrict) {
        // Starts cancelled so that the 404 and default branches keep it set. errorCode, and on 200
        // also isStrict, are unboxed, so neither may be null.
        mIsNextCancelled = true;
        switch (errorCode) {
            case HttpsURLConnection.HTTP_OK:
                mIsNextCancelled = !isStrict;
                if (mListener != null) {
                    if (!mIsNextCancelled) {
                        mListener.onSuccess();
                    } else {
                        mListener.onError(ResultCallbacks.ErrorType.MailIsNotFree);
                    }
                }
                break;
            case HttpsURLConnection.HTTP_NOT_FOUND:
                if (mListener != null) {
                    mListener.onError(404, -1);
                }
                break;
            default:
                if (mListener != null) {
                    mListener.onError(-1, errorCode > 1000 ? errorCode : R.string.error_something_happened_try_again_later);
                }
                break;
        }
    }

    /**
     * Returns the flag from the latest invoke, or false before the first one.
     */
    @Override
    public boolean cancelNext() {
        return mIsNextCancelled;
    }
}
