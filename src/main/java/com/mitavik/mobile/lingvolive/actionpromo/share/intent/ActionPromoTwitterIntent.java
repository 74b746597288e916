/*
 * Gives the Twitter share intent the promo text and link combined as its message, unlike the
 * link-only SMS and Facebook variants.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.intent;

import com.mitavik.mobile.lingvolive.actionpromo.share.text.ActionPromoShareTextUtils;
import com.mitavik.mobile.lingvolive.share.intent.AbstractTwitterIntent;

public class ActionPromoTwitterIntent extends AbstractTwitterIntent {
    @Override
    protected String getMessage() {
        return ActionPromoShareTextUtils.getTextAndUrl();
    }
}
