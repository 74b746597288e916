/*
 * Shares the promo text and link on Twitter. It first tries apps matched by the Twitter share
 * intent, then falls back to a web tweet URL when none start.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.start;

import android.app.Activity;

import com.mitavik.mobile.lingvolive.actionpromo.share.ActionPromoShareIntentFactory;
import com.mitavik.mobile.lingvolive.actionpromo.share.text.ActionPromoShareTextUtils;
import com.mitavik.mobile.lingvolive.share.ShareUtils;
import com.mitavik.mobile.lingvolive.share.intent.ShareVariants;
import com.mitavik.mobile.lingvolive.utils.HtmlUtils;

public class ShareIntentTwitterStarter extends ShareIntentStarter {
    private Activity mActivity;

    protected ShareIntentTwitterStarter(Activity activity) {
        super(ActionPromoShareIntentFactory.getIntent(ShareVariants.Twitter), activity);
        mActivity = activity;
    }

    @Override
    protected boolean tryNativeStart() {
        // Same result as the base method: true only when an activity was started.
        boolean handled = super.tryNativeStart();
        if (handled) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onNoApplicationToHandleIntent() {
        // The text and link are URL-encoded into the tweet URL's text parameter and passed to
        // ShareUtils.sendTweet. Returning true reports the share as handled.
        String intentUrl = String.format("https://twitter.com/intent/tweet?text=%s", HtmlUtils
                .urlEncode(ActionPromoShareTextUtils.getTextAndUrl()));
        ShareUtils.sendTweet(mActivity, intentUrl);
        return true;
    }
}
