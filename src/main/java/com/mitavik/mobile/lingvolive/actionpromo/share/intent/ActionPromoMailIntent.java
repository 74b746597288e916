/*
 * Builds a promo email whose subject is the promo text and whose body is the promo link. The
 * recipient address is left as an empty string.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.intent;

import com.mitavik.mobile.lingvolive.actionpromo.share.text.ActionPromoShareTextUtils;
import com.mitavik.mobile.lingvolive.share.intent.AbstractMailIntent;

public class ActionPromoMailIntent extends AbstractMailIntent {

    @Override
    protected String getTopic() {
        return ActionPromoShareTextUtils.getText();
    }

    @Override
    protected String getMessageBody() {
        return ActionPromoShareTextUtils.getUrl();
    }

    @Override
    protected String getMailTo() {
        return "";
    }
}
