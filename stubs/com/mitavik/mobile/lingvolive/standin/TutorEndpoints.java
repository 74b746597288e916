package com.mitavik.mobile.lingvolive.standin;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the LingvoLive servers: the tutor part's endpoints (tutor sync).
 */
final class TutorEndpoints extends Endpoints {

    TutorEndpoints(ServerState state) {
        super(state);
    }

    @Override
    MockResponse answer(LingvoLiveServers.Role role, String method, String path, RecordedRequest request) {
        return null;
    }
}
