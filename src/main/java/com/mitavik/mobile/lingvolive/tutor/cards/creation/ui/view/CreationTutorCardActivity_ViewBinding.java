/*
 * Wires the activity's add-card toolbar view to onClickAddTutorCard through a
 * DebouncingOnClickListener, on top of the bindings from the parent class. Utils.findRequiredView
 * throws if the layout lacks that view. unbind removes the listener, clears the references and
 * then unbinds the parent bindings.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity_ViewBinding;

public class CreationTutorCardActivity_ViewBinding extends BottomNavigationActivity_ViewBinding {
  private CreationTutorCardActivity target;

  private View view2131297101;

  @UiThread
  public CreationTutorCardActivity_ViewBinding(final CreationTutorCardActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_add_tutor_card, "method 'onClickAddTutorCard'");
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddTutorCard();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target marks the binding as used, so a second unbind fails here instead of touching
    // views that were already released.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener lets the view stop holding the anonymous listener, which refers to the
    // activity.
    view2131297101.setOnClickListener(null);
    view2131297101 = null;

    super.unbind();
  }
}
