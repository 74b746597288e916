/*
 * Shares the promo link through the Facebook SDK share dialog instead of a system intent. Because
 * native start is disabled, start() always goes to onNoApplicationToHandleIntent. That method
 * builds link content, registers the caller's callback with the callback manager, and shows the
 * dialog.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.start;

import android.app.Activity;
import android.net.Uri;

import com.mitavik.mobile.lingvolive.actionpromo.share.text.ActionPromoShareTextUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class ShareIntentFacebookStarter extends ShareIntentStarter {
    private Activity mActivity;
    private FacebookCallback<Sharer.Result> mCallback;
    private CallbackManager mManager;

    protected ShareIntentFacebookStarter(Activity activity, FacebookCallback<Sharer
            .Result> callback, CallbackManager manager) {
        // No ShareIntent is passed, because the overridden tryNativeStart never reads mIntent.
        super(null, activity);
        mActivity = activity;
        mCallback = callback;
        mManager = manager;
    }

    @Override
    protected boolean tryNativeStart() {
        return false;
    }

    @Override
    protected boolean onNoApplicationToHandleIntent() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(ActionPromoShareTextUtils.getUrl())).build();
        ShareDialog dialog = new ShareDialog(mActivity);
        dialog.registerCallback(mManager, mCallback);
        dialog.show(content);
        // Returns false even after the dialog is shown, so start() reports false for Facebook.
        return false;
    }
}
