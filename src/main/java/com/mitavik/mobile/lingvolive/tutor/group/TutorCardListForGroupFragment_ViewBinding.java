/*
 * Finds the fragment's list, empty view and stub text in the inflated layout and assigns them to
 * its fields. It also wires the add-or-remove button to onAddCardsToGroupCkicked through a
 * debouncing click listener. unbind reverses this: it clears the fields and the listener, then
 * lets LceFragment_ViewBinding clear its own bindings.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.fragment.LceFragment_ViewBinding;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

public class TutorCardListForGroupFragment_ViewBinding extends LceFragment_ViewBinding {
  private TutorCardListForGroupFragment target;

  /**
   * Keeps the clicked view so unbind can detach its listener.
   */
  private View view2131297142;

  @UiThread
  public TutorCardListForGroupFragment_ViewBinding(final TutorCardListForGroupFragment target,
      View source) {
    // The superclass binds the views that the LCE base fragment declares before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // Throws if a view is missing or has the wrong type, so layout problems show up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerViewWithEmptySupport.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.stubText = Utils.findRequiredViewAsType(source, R.id.stub_text, "field 'stubText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trav_cards_add_or_remove, "method 'onAddCardsToGroupCkicked'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddCardsToGroupCkicked();
      }
    });
  }

  @Override
  public void unbind() {
    TutorCardListForGroupFragment target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.stubText = null;

    // Removing the listener stops it from holding the fragment after unbinding.
    view2131297142.setOnClickListener(null);
    view2131297142 = null;

    super.unbind();
  }
}
