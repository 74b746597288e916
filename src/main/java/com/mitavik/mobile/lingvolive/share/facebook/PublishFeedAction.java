/*
 * Shares a fixed link post through the Facebook SDK share dialog for a host Activity, then
 * finishes that Activity once the dialog reports success, cancel or error. The constructor records
 * whether an access token already existed. That flag survives recreation through
 * onSaveInstanceState and onRestoreInstanceState, and it decides whether closeActivity logs out.
 * The host must forward onActivityResult so the CallbackManager can reach the sharing callback,
 * and it must call execute to build the content and open the dialog.
 */
package com.mitavik.mobile.lingvolive.share.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.FacebookAuth;
import com.mitavik.mobile.lingvolive.lang.LangAbbrev;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.InAppDescriptionObservable;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Locale;

public class PublishFeedAction extends AbstractAction {
    private static final String LOG_TAG = "PublishFeedAction";
    private static final String IS_LOGIN_WITH_FACEBOOK = "IS_LOGIN_WITH_FACEBOOK";

    Activity mActivity;
    CallbackManager mCallbackManager;
    ShareDialog mShareDialog;
    /**
     * True when a Facebook access token existed before sharing began; false makes closeActivity
     * call FacebookAuth.logout.
     */
    private boolean mIsLoginWithFacebook;

    public PublishFeedAction(Activity activity) {

        mActivity = activity;

        mCallbackManager = CallbackManager.Factory.create();

        mIsLoginWithFacebook = AccessToken.getCurrentAccessToken() != null;

        mShareDialog = new ShareDialog(mActivity);
        // This ties dialog results to mSharingCallback, but results only arrive once
        // onActivityResult feeds the same CallbackManager.
        mShareDialog.registerCallback(mCallbackManager, mSharingCallback);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(IS_LOGIN_WITH_FACEBOOK, mIsLoginWithFacebook);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after the constructor, so the saved value replaces the one just recomputed
        // from the current token, and the first creation's state wins. A bundle without the key
        // yields false.
        mIsLoginWithFacebook = savedInstanceState.getBoolean(IS_LOGIN_WITH_FACEBOOK);
    }

    /**
     * Success, cancel and error all end the same way, in closeActivity; only the log line differs.
     */
    private final FacebookCallback<Sharer.Result> mSharingCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            Logger.i(LOG_TAG, "complete()");
            closeActivity();
        }

        @Override
        public void onCancel() {
            Logger.i(LOG_TAG, "cancel()");
            closeActivity();
        }

        @Override
        public void onError(FacebookException error) {
            Logger.d(LOG_TAG, "exception(): " + error.getMessage());
            closeActivity();
        }
    };

    private void closeActivity() {
        if (!mIsLoginWithFacebook) {
            FacebookAuth.logout();
        }
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    protected void executeImpl() {

        // The default locale's language code is upper-cased and matched against the Russian,
        // Spanish and Portuguese abbreviations. Any other language falls back to the English link.
        String currentLanguage = Locale.getDefault().getLanguage().toUpperCase(Locale.getDefault());
        String url;
        if (TextUtils.equals(LangAbbrev.RU.toUpper(), currentLanguage)) {
            url = mActivity.getString(R.string.facebook_share_link_ru);
        } else if (TextUtils.equals(LangAbbrev.ES.toUpper(), currentLanguage)) {
            url = mActivity.getString(R.string.facebook_share_link_es);
        } else if (TextUtils.equals(LangAbbrev.PT.toUpper(), currentLanguage)) {
            url = mActivity.getString(R.string.facebook_share_link_pt);
        } else {
            url = mActivity.getString(R.string.facebook_share_link_en);
        }

        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setContentTitle(mActivity.getString(R.string.post_share_text_title))
                .setContentDescription(InAppDescriptionObservable.getStringWithInAppDescription(mActivity.getResources(), R.string.post_share_text_detail))
                .setImageUrl(Uri.parse(mActivity.getString(R.string.share_image_url)))
                .build();

        // When the dialog cannot show link content, nothing is displayed and no callback runs, so
        // closeActivity is not reached from here.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            mShareDialog.show(content);
        }


    }
}
