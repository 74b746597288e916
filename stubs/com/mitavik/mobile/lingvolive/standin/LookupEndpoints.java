package com.mitavik.mobile.lingvolive.standin;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the LingvoLive servers: the lookup part's endpoints (translation, history, machine translation).
 */
final class LookupEndpoints extends Endpoints {

    LookupEndpoints(ServerState state) {
        super(state);
    }

    @Override
    MockResponse answer(LingvoLiveServers.Role role, String method, String path, RecordedRequest request) {
        return null;
    }
}
