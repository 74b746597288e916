/*
 * Supplies only the promo link, without the promo text, as the message for the plain Facebook
 * share intent.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.intent;

import com.mitavik.mobile.lingvolive.actionpromo.share.text.ActionPromoShareTextUtils;
import com.mitavik.mobile.lingvolive.share.intent.AbstractPlainFacebookIntent;

public class ActionPromoPlainFacebookIntent extends AbstractPlainFacebookIntent {

    @Override
    protected String getMessage() {
        return ActionPromoShareTextUtils.getUrl();
    }
}
