/*
 * Builds mail share intents from a recipient, topic and body that subclasses supply. A signature
 * is appended to the body through ShareTextUtils before MailUtils assembles the intent.
 */
package com.mitavik.mobile.lingvolive.share.intent;

import android.content.Context;
import android.content.Intent;

import com.mitavik.mobile.lingvolive.share.MailUtils;
import com.mitavik.mobile.lingvolive.share.ShareUtils;
import com.mitavik.mobile.lingvolive.share.post.text.ShareTextUtils;

import java.util.Collections;
import java.util.List;

public abstract class AbstractMailIntent implements ShareIntent {

    @Override
    public List<Intent> tryGet(Context context) {
        CharSequence message = ShareTextUtils.appendSignature(context, getMessageBody());
        // The fourth argument is passed as null; the message already carries the signature.
        Intent intent = MailUtils.getMailIntent(getMailTo(), getTopic(), message, null);
        // flattenIntent gives null when no mail app handles the intent; that becomes an empty list.
        final List<Intent> intentList = ShareUtils.flattenIntent(context, intent);
        return intentList != null ? intentList : Collections.<Intent>emptyList();
    }

    /**
     * Subclasses supply these three parts, and each tryGet call reads them again.
     */
    protected abstract String getMailTo();

    protected abstract String getTopic();

    protected abstract String getMessageBody();

}
