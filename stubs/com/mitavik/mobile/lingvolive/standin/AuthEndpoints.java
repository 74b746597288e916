package com.mitavik.mobile.lingvolive.standin;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the LingvoLive servers: the auth part's endpoints (accounts, tokens, profiles).
 */
final class AuthEndpoints extends Endpoints {

    AuthEndpoints(ServerState state) {
        super(state);
    }

    @Override
    MockResponse answer(LingvoLiveServers.Role role, String method, String path, RecordedRequest request) {
        return null;
    }
}
