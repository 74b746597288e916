/*
 * Connects QuestionAnswerViewHolder's annotated fields to views and resources. The constructor
 * finds each view by id under source, and ButterKnife fails if a view is missing or has the wrong
 * type, naming the field from the description string in the error. It then loads colors and
 * drawables from the source view's context. unbind nulls the view fields and rejects a second
 * call.
 */
package com.mitavik.mobile.lingvolive.feed.question.question;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class QuestionAnswerViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks that the bindings are already gone.
   */
  private QuestionAnswerViewHolder target;

  @UiThread
  public QuestionAnswerViewHolder_ViewBinding(QuestionAnswerViewHolder target, View source) {
    this.target = target;

    // Fields declared as plain View use findRequiredView with no type check; the others are
    // checked against TextView or ImageView.
    target.translationText = Utils.findRequiredViewAsType(source, R.id.question_translation_text, "field 'translationText'", TextView.class);
    target.exampleTitleText = Utils.findRequiredViewAsType(source, R.id.question_example_title_text, "field 'exampleTitleText'", TextView.class);
    target.exampleText = Utils.findRequiredViewAsType(source, R.id.question_example_text, "field 'exampleText'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.question_comment_text, "field 'commentText'", TextView.class);
    target.commentTitleText = Utils.findRequiredViewAsType(source, R.id.question_comment_title_text, "field 'commentTitleText'", TextView.class);
    target.menuImage = Utils.findRequiredViewAsType(source, R.id.question_menu_image, "field 'menuImage'", ImageView.class);
    target.authorText = Utils.findRequiredViewAsType(source, R.id.question_author_text, "field 'authorText'", TextView.class);
    target.likesText = Utils.findRequiredViewAsType(source, R.id.question_likes_text, "field 'likesText'", TextView.class);
    target.likesTextClick = Utils.findRequiredView(source, R.id.question_likes_text_click, "field 'likesTextClick'");
    target.likesTextLayout = Utils.findRequiredView(source, R.id.question_likes_layout, "field 'likesTextLayout'");
    target.tutorImage = Utils.findRequiredViewAsType(source, R.id.question_tutor_image, "field 'tutorImage'", ImageView.class);
    target.partText = Utils.findRequiredViewAsType(source, R.id.question_part_text, "field 'partText'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.question_root_view, "field 'rootView'");
    target.topicsText = Utils.findRequiredViewAsType(source, R.id.question_topics_text, "field 'topicsText'", TextView.class);
    target.top = Utils.findRequiredView(source, R.id.question_top, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.question_bottom, "field 'bottom'");
    // Colors and drawables resolve through the inflated view's context, so they follow its
    // configuration.
    Context context = source.getContext();
    target.grayColor = ContextCompat.getColor(context, R.color.gray_text_like);
    target.myLikeColor = ContextCompat.getColor(context, R.color.red);
    target.heartIcon = ContextCompat.getDrawable(context, R.drawable.ic_favorite_border_white_24dp);
    target.myHeartIcon = ContextCompat.getDrawable(context, R.drawable.ic_favorite_white_24dp);
    target.tutorGrayIcon = ContextCompat.getDrawable(context, R.drawable.ic_tutor_cards_gray_24px);
    target.tutorGreenIcon = ContextCompat.getDrawable(context, R.drawable.ic_tutor_cards_green_24px);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the int colors and drawables stay assigned on the holder.
    target.translationText = null;
    target.exampleTitleText = null;
    target.exampleText = null;
    target.commentText = null;
    target.commentTitleText = null;
    target.menuImage = null;
    target.authorText = null;
    target.likesText = null;
    target.likesTextClick = null;
    target.likesTextLayout = null;
    target.tutorImage = null;
    target.partText = null;
    target.rootView = null;
    target.topicsText = null;
    target.top = null;
    target.bottom = null;
  }
}
