/*
 * Binds the loading, error and content views of an LceActivity from a layout and clears them
 * again. The constructor looks up each required view by id and stores it in the activity's fields.
 * unbind may then be called once, and it nulls every field the constructor set so the activity no
 * longer holds the views.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class LceActivity_ViewBinding implements Unbinder {
  private LceActivity target;

  @UiThread
  public LceActivity_ViewBinding(LceActivity target, View source) {
    // The target is kept so unbind can reach the same fields later.
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails with an error naming
    // the field, rather than leaving the field null.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress'", ImageView.class);
    target.noConnection = Utils.findRequiredView(source, R.id.no_connection_layout, "field 'noConnection'");
    target.noConnectionButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'noConnectionButton'", Button.class);
    target.noData = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noData'");
    target.noDataButton = Utils.findRequiredViewAsType(source, R.id.retry_no_data_button, "field 'noDataButton'", Button.class);
    target.noAuth = Utils.findRequiredView(source, R.id.no_auth_error_layout, "field 'noAuth'");
    target.noAuthButton = Utils.findRequiredViewAsType(source, R.id.retry_no_auth_button, "field 'noAuthButton'", Button.class);
    target.containerLe = Utils.findRequiredView(source, R.id.container_le, "field 'containerLe'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.noConnection = null;
    target.noConnectionButton = null;
    target.noData = null;
    target.noDataButton = null;
    target.noAuth = null;
    target.noAuthButton = null;
    target.containerLe = null;
  }
}
