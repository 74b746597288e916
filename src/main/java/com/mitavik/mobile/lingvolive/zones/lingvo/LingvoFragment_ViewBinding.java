/*
 * Binds the fragment's add-tutor-card floating button from the inflated view on construction. On
 * unbind it clears that field and drops the fragment reference.
 */
package com.mitavik.mobile.lingvolive.zones.lingvo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class LingvoFragment_ViewBinding implements Unbinder {
  private LingvoFragment target;

  @UiThread
  public LingvoFragment_ViewBinding(LingvoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType names the field in its error when the view is missing or has another
    // type.
    target.addTutorCard = Utils.findRequiredViewAsType(source, R.id.btn_add_tutor_card, "field 'addTutorCard'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LingvoFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTutorCard = null;
  }
}
