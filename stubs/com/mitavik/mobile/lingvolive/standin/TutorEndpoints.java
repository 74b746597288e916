package com.mitavik.mobile.lingvolive.standin;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the tutor sync host.
 */
final class TutorEndpoints extends Endpoints {

    TutorEndpoints(ServerState state) {
        super(state);
    }

    @Override
    MockResponse answer(String method, String path, RecordedRequest request) {
        // No endpoint of this host is served yet: the jobs that use it add theirs here.
        return null;
    }
}
