/*
 * Offers plain-text sharing to one fixed app package. An ACTION_SEND text/plain intent carrying
 * getMessage is copied once for each package name that ShareUtils.getHandlerPackageName returns.
 */
package com.mitavik.mobile.lingvolive.share.intent;

import android.content.Context;
import android.content.Intent;

import com.mitavik.mobile.lingvolive.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPlainFacebookIntent implements ShareIntent {

    @Override
    public List<Intent> tryGet(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareText = getMessage();
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        String packageName = "com.facebook.katana";
        List<String> resolvedActivities =
                ShareUtils.getHandlerPackageName(context, intent, packageName);

        List<Intent> shareIntents = new ArrayList<>();
        // Each copy is pinned with setPackage and gets only FLAG_ACTIVITY_NEW_TASK, because
        // setFlags replaces earlier flags. If no package name comes back, the returned list is
        // empty.
        for (String aResolvedActivity : resolvedActivities) {
            shareIntents
                    .add(new Intent(intent).setPackage(aResolvedActivity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return shareIntents;
    }

    protected abstract String getMessage();

}
