/*
 * Attaches the dialog fragment's fields and click handlers to views found under a root view, and
 * detaches them again. The constructor looks up each view by id, casts it and assigns it to the
 * fragment. It routes the OK, Cancel and New group clicks to the fragment's methods through
 * debouncing listeners. unbind clears those fields and listeners and may run only once per
 * binding.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add_dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class TutorGroupListDialogFragment_ViewBinding implements Unbinder {
  private TutorGroupListDialogFragment target;

  /**
   * Keeps the clickable views so unbind can remove their listeners after the fragment's fields are
   * cleared.
   */
  private View okView;
  private View cancelView;
  private View createNewGroupView;

  @UiThread
  public TutorGroupListDialogFragment_ViewBinding(final TutorGroupListDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing or has the wrong type, and the description text
    // names the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_groups, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onOkClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    okView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one was handled, so
    // a double tap cannot run onOkClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The New group view has no field on the fragment, only a click handler, so only this binding
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.new_group, "method 'onCreateNewGroupClicked'");
    createNewGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateNewGroupClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorGroupListDialogFragment target = this.target;
    // A second call to unbind throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.ok = null;
    target.cancel = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    createNewGroupView.setOnClickListener(null);
    createNewGroupView = null;
  }
}
