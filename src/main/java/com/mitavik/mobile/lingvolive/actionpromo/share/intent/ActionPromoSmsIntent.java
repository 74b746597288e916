/*
 * Uses only the promo link as the SMS share message and leaves out the promo text.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.intent;

import com.mitavik.mobile.lingvolive.actionpromo.share.text.ActionPromoShareTextUtils;
import com.mitavik.mobile.lingvolive.share.intent.AbstractSmsIntent;

public class ActionPromoSmsIntent extends AbstractSmsIntent {

    @Override
    protected String getMessage() {
        return ActionPromoShareTextUtils.getUrl();
    }
}
