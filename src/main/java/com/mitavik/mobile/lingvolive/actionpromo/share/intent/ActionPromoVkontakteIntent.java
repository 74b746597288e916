/*
 * Gives the Vkontakte share intent the promo text and link combined as its message, as the Twitter
 * variant does.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.intent;

import com.mitavik.mobile.lingvolive.actionpromo.share.text.ActionPromoShareTextUtils;
import com.mitavik.mobile.lingvolive.share.intent.AbstractVkontakteIntent;

public class ActionPromoVkontakteIntent extends AbstractVkontakteIntent {
    @Override
    protected String getMessage() {
        return ActionPromoShareTextUtils.getTextAndUrl();
    }
}
