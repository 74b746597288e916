/*
 * Binds the base fragment's imageView and progress fields to R.id.image and R.id.progress in the
 * given view, failing if either view is missing or of the wrong type. Unbinding sets both fields
 * back to null.
 */
package com.mitavik.mobile.lingvolive.imageviewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class BaseImageViewerFragment_ViewBinding implements Unbinder {
  private BaseImageViewerFragment target;

  @UiThread
  public BaseImageViewerFragment_ViewBinding(BaseImageViewerFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseImageViewerFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progress = null;
  }
}
