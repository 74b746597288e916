/*
 * Fetches the own profile via HttpEngine.ownProfile, with GetActualProfileResultHandler storing it
 * and notifying the listener.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.GetActualProfileResultHandler;

public class GetActualProfileOperation extends BasicNetworkOperation<String> {

    private String mToken;

    public GetActualProfileOperation(String tag) {
        this(tag, null);
    }

    public GetActualProfileOperation(String tag, String token) {
        super(tag);
        mToken = token;
        setResultHandler(new GetActualProfileResultHandler());
    }

    @Override
    public void execute() {
        // Without a token given at construction, the AuthData token is read on the first execute
        // and cached. Later executes reuse it even if AuthData changes.
        if (mToken == null) {
            mToken = AuthData.getInstance().getToken();
        }
        HttpEngine.ownProfile((tag), getResultHandler(), mToken);
    }
}
