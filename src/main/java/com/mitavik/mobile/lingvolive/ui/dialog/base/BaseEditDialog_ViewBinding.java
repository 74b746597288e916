/*
 * Binds the edit field of a BaseEditDialog after the parent bindings have bound title, message and
 * both buttons. It then fetches the OK and Cancel buttons again and sets new debounced listeners
 * on them. A view keeps a single click listener, so these replace the parent bindings' listeners,
 * and each still calls the dialog's overridden onClickOk or onClickCancel. unbind clears its own
 * field and listeners, then defers to the parent.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

public class BaseEditDialog_ViewBinding extends BaseConfirmDialog_ViewBinding {
  private BaseEditDialog target;

  private View view2131296761;

  private View view2131296397;

  @UiThread
  public BaseEditDialog_ViewBinding(BaseEditDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with the description if the layout has no edit view of this type.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.positive_button, "method 'onClickOk'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_button, "method 'onClickCancel'");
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
    BaseEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;

    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;

    // Parent levels clear their own fields and listeners, so this call must stay last.
    super.unbind();
  }
}
