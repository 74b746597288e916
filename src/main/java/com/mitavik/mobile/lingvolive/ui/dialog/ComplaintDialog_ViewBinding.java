/*
 * Assigns ComplaintDialog's cancelButton from the view with id R.id.cancel under the given root,
 * and clears it again in unbind.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class ComplaintDialog_ViewBinding implements Unbinder {
  private ComplaintDialog target;

  @UiThread
  public ComplaintDialog_ViewBinding(ComplaintDialog target, View source) {
    this.target = target;

    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDialog target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
  }
}
