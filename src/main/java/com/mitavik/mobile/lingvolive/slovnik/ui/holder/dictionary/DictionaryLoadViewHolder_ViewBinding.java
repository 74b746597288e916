/*
 * Connects DictionaryLoadViewHolder to its row view. The constructor finds the link view, which
 * must exist, and routes its clicks through a debouncing listener to onClick. It keeps that view
 * so unbind can detach the listener and drop both references.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.dictionary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DictionaryLoadViewHolder_ViewBinding implements Unbinder {
  private DictionaryLoadViewHolder target;

  private View view2131297056;

  @UiThread
  public DictionaryLoadViewHolder_ViewBinding(final DictionaryLoadViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row has no view with this id, naming the onClick method in
    // its message.
    view = Utils.findRequiredView(source, R.id.link, "method 'onClick'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297056.setOnClickListener(null);
    view2131297056 = null;
  }
}
