/*
 * Binds the dialog's list and its OK and Cancel buttons from the inflated view, and routes button
 * clicks to onClickOk and onClickCancel. unbind reverses all of it.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import com.mitavik.mobile.lingvolive.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LangMultiSelectDialog_ViewBinding implements Unbinder {
  private LangMultiSelectDialog target;

  /**
   * The button views are kept so that unbind can remove their click listeners after the target's
   * fields are cleared.
   */
  private View view2131296761;

  private View view2131296397;

  @UiThread
  public LangMultiSelectDialog_ViewBinding(final LangMultiSelectDialog target, View source) {
    this.target = target;

    View view;
    target.langsList = Utils.findRequiredViewAsType(source, R.id.list, "field 'langsList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onClickOk'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
    view2131296761 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap does not fire onClickOk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClickCancel'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LangMultiSelectDialog target = this.target;
    // A second call to unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langsList = null;
    target.okButton = null;
    target.cancelButton = null;

    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
