package com.mitavik.mobile.lingvolive.standin;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the LingvoLive servers: the store part's endpoints, on the store host
 * (net/retrofit/store/LingvoLiveStoreApi).
 */
final class StoreEndpoints extends Endpoints {

    StoreEndpoints(ServerState state) {
        super(state);
    }

    @Override
    MockResponse answer(LingvoLiveServers.Role role, String method, String path, RecordedRequest request) {
        if (role != LingvoLiveServers.Role.STORE) {
            return null;
        }
        if ("GET".equals(method) && "/products/android".equals(path)) {
            return json(mState.products());
        }
        if ("GET".equals(method) && "/purchases".equals(path)) {
            String user = mState.userOf(request.getHeader("Authorization"));
            if (user == null) {
                return new MockResponse().setResponseCode(401);
            }
            return json(mState.purchasesOf(user));
        }
        if ("PUT".equals(method) && "/receipts/googlePlay".equals(path)) {
            // No receipt can be verified with Google Play here, so none is accepted.
            boolean signedIn = mState.userOf(request.getHeader("Authorization")) != null;
            return new MockResponse().setResponseCode(signedIn ? 403 : 401);
        }
        return null;
    }
}
