/*
 * Wires the summary holder's text view from its item view and clears it again. The constructor
 * looks up summary_text and stores it in the holder's field. unbind nulls both that field and the
 * target, so a binding can be cleared only once.
 */
package com.mitavik.mobile.lingvolive.feed.comment.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class CommentSummaryViewHolder_ViewBinding implements Unbinder {
  private CommentSummaryViewHolder target;

  @UiThread
  public CommentSummaryViewHolder_ViewBinding(CommentSummaryViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView; the message names
    // the field.
    target.summaryText = Utils.findRequiredViewAsType(source, R.id.summary_text, "field 'summaryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind fails the null check above.
    this.target = null;

    target.summaryText = null;
  }
}
