/*
 * Links AddLangDialog's list and button fields to views in the given root and sends taps on OK and
 * Cancel to onClickOk and onClickCancel. Those taps go through DebouncingOnClickListener, which
 * drops quick repeat clicks. unbind clears the fields and removes both click listeners, and a
 * second call throws.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class AddLangDialog_ViewBinding implements Unbinder {
  private AddLangDialog target;

  /**
   * The two button views are kept so that unbind can remove their click listeners.
   */
  private View view2131296761;

  private View view2131296397;

  @UiThread
  public AddLangDialog_ViewBinding(final AddLangDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup that throws when the view is absent, with a message naming the field that
    // could not be bound.
    target.langsList = Utils.findRequiredViewAsType(source, R.id.langs_list, "field 'langsList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onClickOk'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClickCancel'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLangDialog target = this.target;
    // The target is cleared before the fields are, so a repeated unbind fails here instead of
    // clearing things twice.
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
