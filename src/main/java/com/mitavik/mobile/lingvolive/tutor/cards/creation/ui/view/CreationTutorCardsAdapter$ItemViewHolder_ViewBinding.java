/*
 * Connects an ItemViewHolder to its row layout. The constructor finds six views in the inflated
 * row by id and writes them into the holder's fields, and unbind writes null back so the holder
 * stops referencing them.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class CreationTutorCardsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CreationTutorCardsAdapter.ItemViewHolder target;

  @UiThread
  public CreationTutorCardsAdapter$ItemViewHolder_ViewBinding(
      CreationTutorCardsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    // The icon field is filled from the view with id focus, not from an id named after the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.focus, "field 'icon'", ImageView.class);
    target.card = Utils.findRequiredView(source, R.id.card, "field 'card'");
    target.heading = Utils.findRequiredViewAsType(source, R.id.tutorCardHeadingTextView, "field 'heading'", TextView.class);
    target.translation = Utils.findRequiredViewAsType(source, R.id.tutorCardTranslationTextView, "field 'translation'", TextView.class);
    target.example = Utils.findRequiredViewAsType(source, R.id.tutorCardExampleTextView, "field 'example'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreationTutorCardsAdapter.ItemViewHolder target = this.target;
    // Because the target reference is cleared just below, a second call to unbind fails here
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.icon = null;
    target.card = null;
    target.heading = null;
    target.translation = null;
    target.example = null;
  }
}
