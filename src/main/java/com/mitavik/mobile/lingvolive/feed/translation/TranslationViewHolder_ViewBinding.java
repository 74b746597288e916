/*
 * Connects TranslationViewHolder's annotated view fields to the views of an item layout and
 * releases them again. The constructor, reached through ButterKnife.bind, looks up each id in the
 * source view and assigns the result to the matching field on the target. unbind nulls those
 * fields and the target reference, and can succeed only once per binding.
 */
package com.mitavik.mobile.lingvolive.feed.translation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class TranslationViewHolder_ViewBinding implements Unbinder {
  private TranslationViewHolder target;

  @UiThread
  public TranslationViewHolder_ViewBinding(TranslationViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not a
    // TextView; the quoted field name is used in that error message.
    target.headingText = Utils.findRequiredViewAsType(source, R.id.translation_heading_textview, "field 'headingText'", TextView.class);
    target.translationText = Utils.findRequiredViewAsType(source, R.id.translation_value_textview, "field 'translationText'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.translation_comment_textview, "field 'commentText'", TextView.class);
    target.exampleText = Utils.findRequiredViewAsType(source, R.id.translation_example_textview, "field 'exampleText'", TextView.class);
    target.exampleTranslationText = Utils.findRequiredViewAsType(source, R.id.translation_example_translation_textview, "field 'exampleTranslationText'", TextView.class);
    target.topicsText = Utils.findRequiredViewAsType(source, R.id.translation_topics_textview, "field 'topicsText'", TextView.class);
    target.commentTitleText = Utils.findRequiredViewAsType(source, R.id.translation_comment_title_textview, "field 'commentTitleText'", TextView.class);
    target.exampleTitleText = Utils.findRequiredViewAsType(source, R.id.translation_example_title_textview, "field 'exampleTitleText'", TextView.class);
    // The root is bound as a plain View, so it needs no type check.
    target.translationRoot = Utils.findRequiredView(source, R.id.translation_root_view, "field 'translationRoot'");
    target.partText = Utils.findRequiredViewAsType(source, R.id.translation_part_textview, "field 'partText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslationViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this binding stops holding the view
    // holder.
    this.target = null;

    target.headingText = null;
    target.translationText = null;
    target.commentText = null;
    target.exampleText = null;
    target.exampleTranslationText = null;
    target.topicsText = null;
    target.commentTitleText = null;
    target.exampleTitleText = null;
    target.translationRoot = null;
    target.partText = null;
  }
}
