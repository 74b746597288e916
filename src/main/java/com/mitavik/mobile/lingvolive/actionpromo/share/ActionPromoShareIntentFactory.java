/*
 * Maps each share variant to the promo-specific share intent for that channel. Each call returns a
 * new instance. Most channels share only the promo link, while Twitter and Vkontakte share the
 * promo text together with the link.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share;

import com.mitavik.mobile.lingvolive.actionpromo.share.intent.ActionPromoCopyToClipboardIntent;
import com.mitavik.mobile.lingvolive.actionpromo.share.intent.ActionPromoMailIntent;
import com.mitavik.mobile.lingvolive.actionpromo.share.intent.ActionPromoPlainFacebookIntent;
import com.mitavik.mobile.lingvolive.actionpromo.share.intent.ActionPromoSmsIntent;
import com.mitavik.mobile.lingvolive.actionpromo.share.intent.ActionPromoTwitterIntent;
import com.mitavik.mobile.lingvolive.actionpromo.share.intent.ActionPromoVkontakteIntent;
import com.mitavik.mobile.lingvolive.share.intent.ShareIntent;
import com.mitavik.mobile.lingvolive.share.intent.ShareVariants;

public class ActionPromoShareIntentFactory {
    public static ShareIntent getIntent(ShareVariants variant) {
        switch (variant) {
            case Mail:
                return new ActionPromoMailIntent();
            case Clipboard:
                return new ActionPromoCopyToClipboardIntent();
            case Sms:
                return new ActionPromoSmsIntent();
            case Vkontakte:
                return new ActionPromoVkontakteIntent();
            case Twitter:
                return new ActionPromoTwitterIntent();
            case Facebook:
                return new ActionPromoPlainFacebookIntent();
            default:
                // A variant with no case above reaches this branch and throws. A null variant
                // fails earlier, with NullPointerException at the switch.
                throw new EnumConstantNotPresentException(variant.getClass(), variant.name());
        }
    }
}
