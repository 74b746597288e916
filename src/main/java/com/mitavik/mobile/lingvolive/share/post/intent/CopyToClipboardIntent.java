/*
 * Wraps a post's web URL, computed once at construction, into a single explicit intent aimed at
 * ShareToClipboardActivity, with the URL carried as EXTRA_TEXT.
 */
package com.mitavik.mobile.lingvolive.share.post.intent;

import android.content.Context;
import android.content.Intent;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.share.ShareToClipboardActivity;
import com.mitavik.mobile.lingvolive.share.intent.ShareIntent;
import com.mitavik.mobile.lingvolive.share.post.text.ShareTextUtils;

import java.util.Collections;
import java.util.List;

public class CopyToClipboardIntent implements ShareIntent {

    /**
     * Built with the context given to the constructor; the context later passed to tryGet is used
     * only to address the intent.
     */
    private final String mUrl;

    public CopyToClipboardIntent(Context context, Post post) {
        mUrl = ShareTextUtils.getPostUrl(context, post);
    }

    @Override
    public List<Intent> tryGet(Context context) {
        Intent intent = new Intent(context, ShareToClipboardActivity.class);
        intent.putExtra(Intent.EXTRA_TEXT, mUrl);
        return Collections.singletonList(intent);
    }
}
