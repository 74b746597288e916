/*
 * Builds and starts mail intents. The send methods build the intent with getMailIntent and hand it
 * to ShareUtils.tryStartActivity, so nothing starts when no app can handle it.
 * getReportMessageString produces a device and app description that callers can place in a report
 * body.
 */
package com.mitavik.mobile.lingvolive.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mitavik.mobile.lingvolive.utils.EnvironmentData;

public class MailUtils {

    /**
     * Sends without an attachment by passing a null Uri, which getMailIntent then skips.
     */
    public static void sendReportMail(Context context, String emailTo, String subject, CharSequence body) {
        sendReportMail(context, emailTo, subject, body, null);
    }

    public static void sendReportMail(Context context, String emailTo, String subject, CharSequence body, Uri attachment) {
        ShareUtils.tryStartActivity(getMailIntent(emailTo, subject, body, attachment), context);
    }

    public static Intent getMailIntent(String emailTo, String subject, CharSequence body, Uri attachment) {
        // ACTION_SEND with the message/rfc822 type limits the resolved handlers to apps that
        // accept mail.
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity Context such as the
        // application context.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (emailTo != null) {
            // EXTRA_EMAIL expects an array of addresses, so the single recipient is wrapped in a
            // one-element array.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        }
        if (subject != null) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (attachment != null) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, attachment);
        }
        return emailIntent;
    }

    public static String getReportMessageString() {
        // The "%s\n\n" format adds two line breaks after the environment text, leaving a blank
        // line before anything that follows it.
        return String.format("%s\n\n", EnvironmentData.builder()
                .apiLevel().deviceModel().freeDiskSpace().freeRAM().appVersion()
                .userId().locale().direction().build().toString());
    }
}
