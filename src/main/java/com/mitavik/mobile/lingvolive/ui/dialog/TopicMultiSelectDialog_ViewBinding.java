/*
 * Binds TopicMultiSelectDialog's title, list and OK and Cancel buttons from the inflated view. It
 * wires debounced clicks on the buttons to onClickOk and onClickCancel. Unbind nulls the fields
 * and detaches both listeners, and it throws if called twice.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class TopicMultiSelectDialog_ViewBinding implements Unbinder {
  private TopicMultiSelectDialog target;

  /**
   * Held so that unbind can remove the OK button's click listener.
   */
  private View view2131296761;

  /**
   * Held so that unbind can remove the Cancel button's click listener.
   */
  private View view2131296397;

  @UiThread
  public TopicMultiSelectDialog_ViewBinding(final TopicMultiSelectDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    // findRequiredView fails if the id is absent, and castView then checks the type. The found
    // view stays in the local for the listener setup below.
    target.okButton = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_ok, "field 'okButton' and method 'onClickOk'"), R.id.btn_ok, "field 'okButton'", Button.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    target.cancelButton = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelButton' and method 'onClickCancel'"), R.id.btn_cancel, "field 'cancelButton'", Button.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicMultiSelectDialog target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.okButton = null;
    target.cancelButton = null;

    // Detaching the listeners stops the buttons from calling into the dialog after unbind.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
