/*
 * ButterKnife binding for WordViewHolder: it fills the heading, translation and sound icon fields
 * from the row view, and unbind clears them.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class WordViewHolder_ViewBinding implements Unbinder {
  private WordViewHolder target;

  @UiThread
  public WordViewHolder_ViewBinding(WordViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given type, so a layout without
    // these ids fails when the holder is created.
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.translation = Utils.findRequiredViewAsType(source, R.id.translation, "field 'translation'", TextView.class);
    target.soundImage = Utils.findRequiredViewAsType(source, R.id.sound_image, "field 'soundImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the target's views can still be nulled; a
    // second unbind throws.
    WordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
    target.translation = null;
    target.soundImage = null;
  }
}
