/*
 * Maps a ShareVariants value and a Post to a new ShareIntent for that target. Each call builds a
 * fresh instance.
 */
package com.mitavik.mobile.lingvolive.share.post;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.share.intent.ShareIntent;
import com.mitavik.mobile.lingvolive.share.intent.ShareVariants;
import com.mitavik.mobile.lingvolive.share.post.intent.CopyToClipboardIntent;
import com.mitavik.mobile.lingvolive.share.post.intent.MailIntent;
import com.mitavik.mobile.lingvolive.share.post.intent.PlainFacebookIntent;
import com.mitavik.mobile.lingvolive.share.post.intent.SmsIntent;
import com.mitavik.mobile.lingvolive.share.post.intent.TwitterIntent;
import com.mitavik.mobile.lingvolive.share.post.intent.VkontakteIntent;

public class ShareIntentFactory {

    public static ShareIntent getIntent(Context context, ShareVariants variant, Post post) {
        // A null variant throws NullPointerException from the switch itself. Only the Facebook
        // case ignores the context.
        switch (variant) {
            case Facebook:
                return new PlainFacebookIntent(post);
            case Clipboard:
                return new CopyToClipboardIntent(context, post);
            case Sms:
                return new SmsIntent(context, post);
            case Vkontakte:
                return new VkontakteIntent(context, post);
            case Twitter:
                return new TwitterIntent(context, post);
            case Mail:
                return new MailIntent(context, post);
        }
        // All six current constants return above, so this line runs only for a constant that has
        // no case.
        throw new EnumConstantNotPresentException(variant.getClass(), variant.name());
    }
}
