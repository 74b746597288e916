/*
 * Butter Knife binder that fills the fragment's text and image fields from the inflated view tree
 * and wires the button to onStoreClick through a debouncing listener. unbind undoes all of this
 * and can succeed only once per binder.
 */
package com.mitavik.mobile.lingvolive.store.banners.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.R;

public class BannersFragment_ViewBinding implements Unbinder {
  private BannersFragment target;

  private View button;

  @UiThread
  public BannersFragment_ViewBinding(final BannersFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or it has the wrong type; the quoted text names
    // the field in that error.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onStoreClick'");
    button = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a fast double tap opens the store once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannersFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mImage = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps it reachable.
    button.setOnClickListener(null);
    button = null;
  }
}
