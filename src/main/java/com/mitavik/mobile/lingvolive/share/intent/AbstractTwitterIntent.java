/*
 * Offers sharing through a tweet web-intent URL, opened with ACTION_VIEW and restricted to one
 * fixed app package. The list holds one copy for each package name that ShareUtils returns, or is
 * empty if none is returned.
 */
package com.mitavik.mobile.lingvolive.share.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mitavik.mobile.lingvolive.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTwitterIntent implements ShareIntent {

    @Override
    public List<Intent> tryGet(Context context) {
        // The message goes into the text query parameter URL-encoded through String.format.
        String url = String.format("https://twitter.com/intent/tweet?text=%s", Uri.encode(getMessage()));
        // For example, a message of a b&c encodes to a%20b%26c, so the intent URI ends in
        // text=a%20b%26c.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        String packageName = "com.twitter.android";
        List<String> resolvedActivities =
                ShareUtils.getHandlerPackageName(context, intent, packageName);

        List<Intent> shareIntents = new ArrayList<>();
        for (String aResolvedActivity : resolvedActivities) {
            shareIntents
                    .add(new Intent(intent).setPackage(aResolvedActivity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return shareIntents;
    }

    protected abstract String getMessage();

}
