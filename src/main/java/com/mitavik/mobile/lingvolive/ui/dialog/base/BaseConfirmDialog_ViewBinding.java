/*
 * Wires the negative button of a BaseConfirmDialog. The parent binding first handles title,
 * message and OK. This level then looks up the negative button, stores it in the dialog's field
 * and routes its debounced taps to onClickCancel. unbind reverses both steps and then hands on to
 * the parent.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class BaseConfirmDialog_ViewBinding extends BaseInfoDialog_ViewBinding {
  private BaseConfirmDialog target;

  private View view2131296397;

  @UiThread
  public BaseConfirmDialog_ViewBinding(BaseConfirmDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the given description if the layout has no such id or the view is not a TextView.
    target.negativeButton = Utils.castView(view = Utils.findRequiredView(source, R.id.negative_button, "field 'negativeButton' and method 'onClickCancel'"), R.id.negative_button, "field 'negativeButton'", TextView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BaseConfirmDialog target = this.target;
    // A second unbind at this level throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.negativeButton = null;

    view2131296397.setOnClickListener(null);
    view2131296397 = null;

    super.unbind();
  }
}
