/*
 * Looks up the owner name of a code through HttpEngine.codeOwner. Its handler keeps the name from
 * a 200 response and exposes it through IStringResult. getName reads it back through the handler
 * cached by setResultHandler. Every status, error codes included, ends in onSuccess, so outcomes
 * differ only in whether getName returns a name.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.NetworkOperationResultHandler;

import javax.net.ssl.HttpsURLConnection;

public class GetCodeOwnerOperation extends BasicNetworkOperation<String> {

    private final String mCode;

    private static class GetCodeOwnerOperationHandler extends NetworkOperationResultHandler<Integer, String>
            implements IStringResult {

        private String mName;
        @Override
        public void invoke(Integer errorCode, String name) {
            switch (errorCode) {
                case HttpsURLConnection.HTTP_OK:
                    if (mListener != null) {
                        // The name is stored only when a listener is set. A 200 without one keeps
                        // the previous value, which is null at first.
                        mName = name;
                        mListener.onSuccess();
                    }
                    break;

                case HttpsURLConnection.HTTP_BAD_REQUEST:
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                    break;

                case HttpsURLConnection.HTTP_NOT_FOUND:
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                    break;

                default:
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                    break;
            }
        }

        @Override
        public String getStringResult() {
            return mName;
        }
    }

    public GetCodeOwnerOperation(String tag, String code) {
        super(tag);
        mCode = code;
        setResultHandler(new GetCodeOwnerOperationHandler());
    }

    @Override
    public void setResultHandler(NetworkOperationResultHandler<Integer, String> resultHandler) {
        checkHandler(resultHandler);
        mOperationResultSource = (IStringResult) resultHandler;
        super.setResultHandler(resultHandler);
    }

    private IStringResult mOperationResultSource;

    /**
     * Null until a 200 response with a listener has stored a name.
     */
    public String getName() {
        return mOperationResultSource.getStringResult();
    }

    private void checkHandler(NetworkOperationResultHandler<Integer, String> resultHandler) {
        if (!(resultHandler instanceof IStringResult)) {
            throw new ClassCastException("Handler for this operation must support IStringResult");
        }
    }

    @Override
    public void execute() {
        HttpEngine.codeOwner(tag, getResultHandler(), mCode);
    }

    public interface IStringResult {
        String getStringResult();
    }
}
