/*
 * Binds the fragment's views and click handlers from an inflated layout, and undoes the binding on
 * unbind. The constructor looks up each required view by id, fills the four view fields, and
 * attaches debouncing click listeners that call the matching fragment methods. The clicked views
 * are kept in fields so unbind can detach them. unbind may run only once: it drops the target,
 * nulls the fragment's view fields and removes every listener.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class PlusPostFragment_ViewBinding implements Unbinder {
  private PlusPostFragment target;

  private View view2131296747;

  private View view2131296312;

  private View view2131296343;

  private View view2131297134;

  private View view2131296412;

  @UiThread
  public PlusPostFragment_ViewBinding(final PlusPostFragment target, View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its own field.
    View view;
    // findRequiredView throws if the id is not found in source, so a layout missing any of these
    // views fails at bind time; the description string names the field or method in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mMainLayout = Utils.findRequiredView(source, R.id.layout_button_list, "field 'mMainLayout'");
    target.mBanners = Utils.findRequiredView(source, R.id.banners, "field 'mBanners'");
    target.mButtons = Utils.findRequiredView(source, R.id.buttons_list, "field 'mButtons'");
    view = Utils.findRequiredView(source, R.id.note, "method 'onNoteClick'");
    view2131296747 = view;
    // Debouncing ignores further clicks until the main thread posts back after the last one, so a
    // double tap calls onNoteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onAddClick'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ask, "method 'onAskClick'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutor, "method 'onTutorClick'");
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTutorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusPostFragment target = this.target;
    // A second call throws, because the first one sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mMainLayout = null;
    target.mBanners = null;
    target.mButtons = null;

    // Removing the listeners drops their references to the fragment, so the views can no longer
    // call into it after unbinding.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
