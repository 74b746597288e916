/*
 * Fills HeadlineViewHolder.heading with the row's heading view, which must exist and be a
 * TextView, and clears it again on unbind.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.headline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeadlineViewHolder_ViewBinding implements Unbinder {
  private HeadlineViewHolder target;

  @UiThread
  public HeadlineViewHolder_ViewBinding(HeadlineViewHolder target, View source) {
    this.target = target;

    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the holder's view can still be released
    // after the check; a second unbind throws.
    HeadlineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
  }
}
