/*
 * Connects the note holder's three view fields to views in the inflated card by id, failing at
 * once if a required view is absent or of the wrong type. unbind nulls the fields again. Clearing
 * target makes a second unbind throw IllegalStateException instead of running twice.
 */
package com.mitavik.mobile.lingvolive.feed.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.ForegroundImageView;

public class NoteViewHolder_ViewBinding implements Unbinder {
  private NoteViewHolder target;

  @UiThread
  public NoteViewHolder_ViewBinding(NoteViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both presence and class, so changing note_text's view type in
    // the layout fails here rather than at first use.
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", TextView.class);
    target.notePhoto = Utils.findRequiredViewAsType(source, R.id.note_photo, "field 'notePhoto'", ForegroundImageView.class);
    target.noteRootView = Utils.findRequiredView(source, R.id.note_root_view, "field 'noteRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteText = null;
    target.notePhoto = null;
    target.noteRootView = null;
  }
}
