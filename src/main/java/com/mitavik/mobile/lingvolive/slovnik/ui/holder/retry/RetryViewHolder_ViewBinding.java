/*
 * Fills RetryViewHolder's heading field from the inflated row and clears it again on unbind.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.retry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RetryViewHolder_ViewBinding implements Unbinder {
  private RetryViewHolder target;

  @UiThread
  public RetryViewHolder_ViewBinding(RetryViewHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the row has no TextView with this id.
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetryViewHolder target = this.target;
    // A second unbind() call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
  }
}
