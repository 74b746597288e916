/*
 * Collects static helpers that build Android intents for SMS, mail, tweets, store pages and web
 * links. tryStartActivity checks resolveActivity before calling startActivity, so a missing
 * handler returns false instead of throwing ActivityNotFoundException. The openMarket and sendSms
 * paths use that false result to fall back or to show a toast. Mail bodies are converted from HTML
 * through StringUtils and sent via MailUtils. The query helpers expand an intent into one intent
 * per matching package.
 */
package com.mitavik.mobile.lingvolive.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.utils.CompatUtils;
import com.mitavik.mobile.lingvolive.utils.InAppDescriptionObservable;
import com.mitavik.mobile.lingvolive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShareUtils {

    public static void sendSms(Context c) {
        // Stays false when CompatUtils returns null, so the toast covers both a null intent and an
        // intent that no app resolves.
        boolean ok = false;
        Intent intent = CompatUtils.getSmsIntent(c, c.getString(R.string.share_android_message));
        if (intent != null) ok = tryStartActivity(intent, c);
        if (!ok) {
            ToastMessage.showToast(R.string.no_sms_app_found);
        }
    }

    /**
     * Package-private so MailUtils, in the same package, can share the same resolve-before-start
     * check.
     */
    static boolean tryStartActivity(Intent intent, Context c) {
        if (intent.resolveActivity(c.getPackageManager()) != null) {
            c.startActivity(intent);
            return true;
        }
        return false;
    }

    public static String formatLangsAndDict(Context c, int stringMessage) {
        return InAppDescriptionObservable.getStringWithInAppDescription(c.getResources(), stringMessage);
    }

    public static String formatLangsAndDict(String text) {
        return InAppDescriptionObservable.getStringWithInAppDescription(text);
    }

    public static void sendMailRecommendFriend(Context c, String emailTo, String subject) {
        // The body string first has in-app description text filled in by formatLangsAndDict, then
        // goes through the String overload of sendMailInner.
        sendMailInner(c, emailTo, subject, formatLangsAndDict(c, R.string.share_default_message), null);
    }

    public static void sendMailRestoreLogToSupport(Context c, String emailTo, String subject, Uri attachment) {
        // Passes a resource id, so the int overload of sendMailInner loads and HTML-converts the
        // string.
        sendMailInner(c, emailTo, subject, R.string.restore_log_message, attachment);
    }

    private static void sendMailInner(Context c, String emailTo, String subject, String body,
            Uri attachment) {
        MailUtils.sendReportMail(c, emailTo, subject, StringUtils.html(body), attachment);
    }

    private static void sendMailInner(Context c, String emailTo, String subject, int body,
            Uri attachment) {
        MailUtils.sendReportMail(c, emailTo, subject, StringUtils.html(c, body), attachment);
    }

    public static void sendTweet(Context c, String text) {
        // The text is parsed as a URI for ACTION_VIEW, so it has to be a viewable link, not plain
        // tweet text.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
        PackageManager packageManager = c.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : list) {
            // The first resolved handler whose package starts with "com.twitter" is pinned as the
            // explicit target. If none matches, the intent stays implicit and any viewer may open
            // it.
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter")) {
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                break;
            }
        }
        tryStartActivity(intent, c);
    }

    public static void openMarket(@NonNull Context c) {
        openMarket(c, c.getPackageName());
    }

    public static void openMarket(@NonNull Context c, @NonNull String appId) {
        Uri uri = Uri.parse("market://details?id=" + appId);

        // When no app handles the market: scheme, it retries with the web store URL for the same
        // app id.
        if (!tryStartActivity(new Intent(Intent.ACTION_VIEW, uri), c)) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
            tryStartActivity(new Intent(Intent.ACTION_VIEW, uri), c);
        }
    }

    public static void openBrowser(@NonNull Context c, @NonNull String link) {
        if (!link.startsWith("http://") && !link.startsWith("https://"))
            link = "http://" + link;
        Uri uri = Uri.parse(link);
        tryStartActivity(new Intent(Intent.ACTION_VIEW, uri), c);
    }

    public static List<String> getHandlerPackageName(Context context, Intent intent,
            String... subStrings) {
        // Returns null, not an empty list, when no substrings are given.
        if (subStrings == null || subStrings.length == 0) {
            return null;
        }

        List<String> packageNames = new ArrayList<>();
        for (String subString : subStrings) {
            // The handler query runs once for each substring. A package that matches several
            // substrings is added once per match, so the result may contain repeats.
            List<ResolveInfo> list = context.getPackageManager()
                    .queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : list) {
                // Only the package name is lowercased, using the default locale, before the prefix
                // test.
                if (resolveInfo.activityInfo.packageName.toLowerCase(Locale.getDefault())
                        .startsWith(subString)) {
                    packageNames.add(resolveInfo.activityInfo.packageName);
                }
            }
        }
        return packageNames;
    }

    public static List<Intent> flattenIntent(Context c, Intent originalIntent) {
        List<ResolveInfo> resInfos = c.getPackageManager().queryIntentActivities(originalIntent, 0);
        // Returns null when nothing resolves, so callers must check for null as well as empty.
        if (resInfos == null || resInfos.size() == 0) {
            return null;
        }
        List<Intent> flattenIntents = new ArrayList<>(resInfos.size());
        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.packageName;
            // Each copy keeps the original action, type and extras, and is limited to one resolved
            // package.
            Intent intent = new Intent(originalIntent);
            flattenIntents.add(intent.setPackage(packageName));
            String className = resInfo.activityInfo.name;
            // The class name is set after the intent has been added, which still takes effect
            // because the list holds the same Intent object.
            if (!TextUtils.isEmpty(className)) intent.setClassName(packageName, className);
        }
        return flattenIntents;
    }

}
