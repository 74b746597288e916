/*
 * Extends post error mapping with one feed-specific bad-request case. The parent mapping runs
 * first. Only when it yields "GENERAL" is app code 8001 turned into "WRONG_FORMAT_CURSOR"; any
 * other code or parent result passes through unchanged.
 */
package com.mitavik.mobile.lingvolive.feed.tape.error;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.post.error.PostErrorMapper;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;

public class FeedErrorMapper extends PostErrorMapper {

    public FeedErrorMapper(@NonNull LingvoLiveApiErrorHelper lingvoLiveApiErrorHelper) {
        super(lingvoLiveApiErrorHelper);
    }

    @Override
    protected String handleBadRequest(int appCode) {
        String error = super.handleBadRequest(appCode);
        if (error.equals("GENERAL")) {
            switch (appCode) {
                case 8001:
                    return "WRONG_FORMAT_CURSOR";
            }
        }
        return error;
    }
}
