/*
 * Extends the base confirm binding to also bind the extra button and route its debounced clicks to
 * onExtraActionClick. Unbind clears this class's field and listener, then hands over to the base
 * unbind for the remaining views.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseConfirmDialog_ViewBinding;

public class ThreeActionsVerticalButtonsDialog_ViewBinding extends BaseConfirmDialog_ViewBinding {
  private ThreeActionsVerticalButtonsDialog target;

  private View view2131296564;

  @UiThread
  public ThreeActionsVerticalButtonsDialog_ViewBinding(final ThreeActionsVerticalButtonsDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.extraActionButton = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_dialog_extra, "field 'extraActionButton' and method 'onExtraActionClick'"), R.id.btn_dialog_extra, "field 'extraActionButton'", TextView.class);
    // Kept so that unbind can detach the click listener from this same view later.
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtraActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    ThreeActionsVerticalButtonsDialog target = this.target;
    // A second unbind fails here, before super.unbind is ever reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraActionButton = null;

    view2131296564.setOnClickListener(null);
    view2131296564 = null;

    // Runs last, after this binding's own field and listener are already cleared.
    super.unbind();
  }
}
