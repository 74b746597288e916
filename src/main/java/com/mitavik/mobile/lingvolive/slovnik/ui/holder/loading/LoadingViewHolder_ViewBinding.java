/*
 * Fills LoadingViewHolder.loadingView with the row's loading view, which must be present, and
 * nulls it on unbind.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoadingViewHolder_ViewBinding implements Unbinder {
  private LoadingViewHolder target;

  @UiThread
  public LoadingViewHolder_ViewBinding(LoadingViewHolder target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read before the field is cleared so its view can still be released; a second
    // unbind finds null and throws IllegalStateException.
    LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
  }
}
