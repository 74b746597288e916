/*
 * Supplies the subject and body for mailing a post, both read from one model built at
 * construction, with notes trimmed to 200 characters and "<br />" between text and URL.
 */
package com.mitavik.mobile.lingvolive.share.post.intent;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.share.intent.AbstractMailIntent;
import com.mitavik.mobile.lingvolive.share.post.text.PostShareModel;
import com.mitavik.mobile.lingvolive.share.post.text.TrimNoteOnlyPostShareTextPresenter;

public class MailIntent extends AbstractMailIntent {

    private final PostShareModel mPostShareModel;

    public MailIntent(Context context, Post post) {
        mPostShareModel = new TrimNoteOnlyPostShareTextPresenter(200, true).get(context, post);
    }

    @Override
    protected String getTopic() {
        // Long title; for a question this is the full quoted question text with its language.
        return mPostShareModel.getShareTitle(false);
    }

    @Override
    protected String getMessageBody() {
        return mPostShareModel.getMessage();
    }

    @Override
    protected String getMailTo() {
        return "";
    }
}
