/*
 * Connects a TitleViewHolder to its row. The constructor stores the separator and title views
 * found by id, and unbind nulls them and the target, throwing if it is called twice.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class CreationTutorCardsAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private CreationTutorCardsAdapter.TitleViewHolder target;

  @UiThread
  public CreationTutorCardsAdapter$TitleViewHolder_ViewBinding(
      CreationTutorCardsAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // The separator is looked up as a plain View, so no particular widget class is required at
    // topDecoration.
    target.separator = Utils.findRequiredView(source, R.id.topDecoration, "field 'separator'");
    target.title = Utils.findRequiredViewAsType(source, R.id.dictionaryNameTextView, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreationTutorCardsAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separator = null;
    target.title = null;
  }
}
