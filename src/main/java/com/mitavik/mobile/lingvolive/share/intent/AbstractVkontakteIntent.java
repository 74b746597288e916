/*
 * Offers plain-text sharing to two fixed app packages. The ACTION_SEND intent is copied for each
 * package name that ShareUtils.getHandlerPackageName returns, and each copy is expanded through
 * ShareUtils.flattenIntent.
 */
package com.mitavik.mobile.lingvolive.share.intent;

import android.content.Context;
import android.content.Intent;

import com.mitavik.mobile.lingvolive.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractVkontakteIntent implements ShareIntent {

    @Override
    public List<Intent> tryGet(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        String shareText = getMessage();
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        String packageName1 = "com.vkontakte.android";
        String packageName2 = "com.perm.kate";
        List<String> resolvedActivities =
                ShareUtils.getHandlerPackageName(context, intent, packageName1, packageName2);

        List<Intent> shareIntents = new ArrayList<>();
        for (String aResolvedActivity : resolvedActivities) {
            // A fresh copy for each package keeps one setPackage call from carrying over into the
            // next iteration's intent.
            Intent singleIntent = new Intent(intent);
            singleIntent.setPackage(aResolvedActivity);
            List<Intent> intentList = ShareUtils.flattenIntent(context, singleIntent);
            // A null from flattenIntent adds nothing, and the results keep the order of the
            // resolved package names.
            if (intentList != null)
                shareIntents.addAll(intentList);
        }
        return shareIntents;
    }

    protected abstract String getMessage();

}
