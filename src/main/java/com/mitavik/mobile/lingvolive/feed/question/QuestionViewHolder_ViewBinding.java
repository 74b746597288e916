/*
 * Assigns the seven QuestionViewHolder view fields from an inflated item view and clears them
 * again on unbind. The constructor looks up each id in source and stores the result in the
 * holder's package-visible fields. unbind nulls those fields so the holder no longer keeps the
 * views.
 */
package com.mitavik.mobile.lingvolive.feed.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class QuestionViewHolder_ViewBinding implements Unbinder {
    private QuestionViewHolder target;

    @UiThread
    public QuestionViewHolder_ViewBinding(QuestionViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted field name goes into that error message.
        target.headingText = Utils.findRequiredViewAsType(source, R.id.feed_question_heading_text, "field 'headingText'", TextView.class);
        target.commentText = Utils.findRequiredViewAsType(source, R.id.feed_question_comment_text, "field 'commentText'", TextView.class);
        target.exampleText = Utils.findRequiredViewAsType(source, R.id.feed_question_example_text, "field 'exampleText'", TextView.class);
        target.topicsText = Utils.findRequiredViewAsType(source, R.id.feed_question_topics_text, "field 'topicsText'", TextView.class);
        target.commentTitleText = Utils.findRequiredViewAsType(source, R.id.feed_question_comment_title_text, "field 'commentTitleText'", TextView.class);
        target.exampleTitleText = Utils.findRequiredViewAsType(source, R.id.feed_question_example_title_text, "field 'exampleTitleText'", TextView.class);
        // The root is kept as a plain View, so no type check is made.
        target.questionRoot = Utils.findRequiredView(source, R.id.feed_question_root, "field 'questionRoot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the check above and throw.
        this.target = null;

        target.headingText = null;
        target.commentText = null;
        target.exampleText = null;
        target.topicsText = null;
        target.commentTitleText = null;
        target.exampleTitleText = null;
        target.questionRoot = null;
    }
}
