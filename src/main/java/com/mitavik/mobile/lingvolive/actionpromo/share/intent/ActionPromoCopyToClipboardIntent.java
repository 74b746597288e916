/*
 * Copies only the promo link to the clipboard by filling the base clipboard intent's URL from the
 * promo text helper.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.intent;

import com.mitavik.mobile.lingvolive.actionpromo.share.text.ActionPromoShareTextUtils;
import com.mitavik.mobile.lingvolive.share.intent.AbstractCopyToClipboardIntent;

public class ActionPromoCopyToClipboardIntent extends AbstractCopyToClipboardIntent {
    @Override
    protected String getUrl() {
        return ActionPromoShareTextUtils.getUrl();
    }
}
