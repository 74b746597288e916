/*
 * Connects AddTutorGroupFragment's annotated fields and click handlers to the views of an inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id, failing if one is
 * missing or of the wrong type, and keeps the two button views so their listeners can be removed
 * later.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class AddTutorGroupFragment_ViewBinding implements Unbinder {
  private AddTutorGroupFragment target;

  /**
   * Holds the add button so unbind can clear its listener; view2131296329 does the same for the
   * cancel button.
   */
  private View view2131296328;

  private View view2131296329;

  @UiThread
  public AddTutorGroupFragment_ViewBinding(final AddTutorGroupFragment target, View source) {
    this.target = target;

    View view;
    target.groupNameEdit = Utils.findRequiredViewAsType(source, R.id.add_tutor_group_edit, "field 'groupNameEdit'", EditText.class);
    target.groupEditWrapper = Utils.findRequiredViewAsType(source, R.id.add_tutor_group_edit_wrapper, "field 'groupEditWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.add_tutor_group_add_button, "field 'addGroup' and method 'onAddGroupClick'");
    target.addGroup = Utils.castView(view, R.id.add_tutor_group_add_button, "field 'addGroup'", Button.class);
    view2131296328 = view;
    // A debouncing listener collapses rapid repeated taps, so onAddGroupClick is not run again for
    // a tap arriving right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tutor_group_cancel_button, "field 'cancelGroupAddition' and method 'onCancelGroupAdditionClick'");
    target.cancelGroupAddition = Utils.castView(view, R.id.add_tutor_group_cancel_button, "field 'cancelGroupAddition'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelGroupAdditionClick();
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.add_tutor_group_root, "field 'root'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTutorGroupFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNameEdit = null;
    target.groupEditWrapper = null;
    target.addGroup = null;
    target.cancelGroupAddition = null;
    target.root = null;

    // Listeners are removed so the buttons no longer reach the fragment through their click
    // handlers.
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
