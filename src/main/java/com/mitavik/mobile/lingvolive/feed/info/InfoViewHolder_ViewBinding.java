/*
 * Wires an InfoViewHolder to its layout. The constructor looks up seven views by id and loads
 * three colors, one dimension and four drawables from the item view's context into the holder's
 * fields. Required lookups fail immediately if a view is missing or of the wrong class. unbind
 * nulls only the view fields, leaving the resource values set, and a second unbind throws because
 * the target has already been cleared.
 */
package com.mitavik.mobile.lingvolive.feed.info;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class InfoViewHolder_ViewBinding implements Unbinder {
  private InfoViewHolder target;

  @UiThread
  public InfoViewHolder_ViewBinding(InfoViewHolder target, View source) {
    this.target = target;

    target.likesText = Utils.findRequiredViewAsType(source, R.id.feed_post_info_like_text, "field 'likesText'", TextView.class);
    target.likesTextClick = Utils.findRequiredView(source, R.id.feed_post_info_like_text_click, "field 'likesTextClick'");
    target.commentsText = Utils.findRequiredViewAsType(source, R.id.feed_post_info_comment_text, "field 'commentsText'", TextView.class);
    target.commentsTextClick = Utils.findRequiredView(source, R.id.feed_post_info_comment_text_click, "field 'commentsTextClick'");
    target.repost = Utils.findRequiredViewAsType(source, R.id.feed_post_info_repost, "field 'repost'", ImageView.class);
    target.tutorCardAddedView = Utils.findRequiredView(source, R.id.feed_post_info_tutor_card_added_view, "field 'tutorCardAddedView'");
    target.action = Utils.findRequiredViewAsType(source, R.id.feed_post_info_action, "field 'action'", TextView.class);

    // Colors, drawables and the dimension come from the item view's context, so they follow that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.grayColor = ContextCompat.getColor(context, R.color.entity);
    target.myLikeColor = ContextCompat.getColor(context, R.color.color_my_like_like);
    target.myCommentColor = ContextCompat.getColor(context, R.color.color_my_like_comment);
    // getDimensionPixelSize converts the dimension to whole pixels, rounding so that a nonzero
    // size is at least one pixel.
    target.dimen8 = res.getDimensionPixelSize(R.dimen.dimen8);
    target.heartIcon = ContextCompat.getDrawable(context, R.drawable.ic_post_heart);
    target.myHeartIcon = ContextCompat.getDrawable(context, R.drawable.ic_my_post_heart);
    target.commentIcon = ContextCompat.getDrawable(context, R.drawable.ic_post_comment);
    target.myCommentIcon = ContextCompat.getDrawable(context, R.drawable.ic_my_post_comment);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call reaches the check above and throws.
    this.target = null;

    target.likesText = null;
    target.likesTextClick = null;
    target.commentsText = null;
    target.commentsTextClick = null;
    target.repost = null;
    target.tutorCardAddedView = null;
    target.action = null;
  }
}
