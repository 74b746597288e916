/*
 * Broadcasts an app-wide refresh intent that carries post ids as an int array, so feed screens
 * listening for that action can update exactly those posts.
 */
package com.mitavik.mobile.lingvolive.feed.post;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedFragment;
import com.mitavik.mobile.lingvolive.utils.NumberUtils;

import java.util.List;

public class PostUtils {

    public static void sendMessageUpdatePost(@NonNull List<Integer> postIds) {
        // An empty list sends nothing, so receivers never get a refresh with no ids.
        if (postIds.isEmpty()) {
            return;
        }

        Intent intent = new Intent(FeedFragment.EXTRA_POSTS_REFRESHED);
        intent.putExtra(FeedFragment.KEY_POST_IDS, NumberUtils.integerListConvertToIntArray(postIds));

        LingvoLiveApplication.getContext().sendBroadcast(intent);
    }
}
