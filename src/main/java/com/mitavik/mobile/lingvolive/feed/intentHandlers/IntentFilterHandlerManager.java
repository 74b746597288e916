/*
 * Keeps handlers in the order they were added to its builder and passes an Intent to each in turn,
 * stopping at the first that reports handling it; when none matches, the Intent is ignored. The
 * manager keeps the builder's own list rather than a copy, so later add calls on the same builder
 * also change the manager.
 */
package com.mitavik.mobile.lingvolive.feed.intentHandlers;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IntentFilterHandlerManager {

    private List<IntentFilterHandler> mHandlers;

    private IntentFilterHandlerManager(IntentFilterListBuilder builder) {
        mHandlers = builder.mHandlers;
    }

    public void handle(Intent intent) {
        for (IntentFilterHandler handler : mHandlers) {
            if (handler.handle(intent)) {
                return;
            }
        }
    }

    static class IntentFilterListBuilder {

        private List<IntentFilterHandler> mHandlers;

        public IntentFilterListBuilder() {
            mHandlers = new ArrayList<>();
        }

        public IntentFilterListBuilder add(IntentFilterHandler handler) {
            mHandlers.add(handler);
            return this;
        }

        public IntentFilterHandlerManager build() {
            return new IntentFilterHandlerManager(this);
        }
    }
}
