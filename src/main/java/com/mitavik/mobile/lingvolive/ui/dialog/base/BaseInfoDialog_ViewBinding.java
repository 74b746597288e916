/*
 * Root of the view-binding chain for the base dialogs. The constructor looks up the title, message
 * and OK button in the inflated layout, stores them in the dialog's public fields and sends
 * debounced OK taps to onClickOk. unbind nulls those fields and removes the click listener, and it
 * is the last step of each subclass binding's unbind.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.R;

public class BaseInfoDialog_ViewBinding implements Unbinder {
  private BaseInfoDialog target;

  private View view2131296761;

  @UiThread
  public BaseInfoDialog_ViewBinding(BaseInfoDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, android.support.design.R.id.message, "field 'message'", TextView.class);
    // Fails with the description if the id is missing or the view is not a TextView. The raw view
    // is kept so unbind can remove its listener.
    target.positiveButton = Utils.castView(view = Utils.findRequiredView(source, com.mitavik.mobile.lingvolive.R.id.positive_button, "field 'positiveButton' and method 'onClickOk'"), com.mitavik.mobile.lingvolive.R.id.positive_button, "field 'positiveButton'", TextView.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.positiveButton = null;

    view2131296761.setOnClickListener(null);
    view2131296761 = null;
  }
}
