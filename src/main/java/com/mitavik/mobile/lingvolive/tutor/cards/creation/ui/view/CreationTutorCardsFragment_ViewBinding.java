/*
 * Connects the fragment's views on top of the base LceFragment bindings. It stores the recycler
 * view and routes taps on the add and cancel buttons to onClickAddButton and onClickCancelButton,
 * and unbind reverses all of this.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.fragment.LceFragment_ViewBinding;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

public class CreationTutorCardsFragment_ViewBinding extends LceFragment_ViewBinding {
  private CreationTutorCardsFragment target;

  /**
   * Holds the add button so unbind can remove its click listener; the next field does the same for
   * the cancel button.
   */
  private View view2131296470;

  private View view2131296472;

  @UiThread
  public CreationTutorCardsFragment_ViewBinding(final CreationTutorCardsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewWithEmptySupport.class);
    view = Utils.findRequiredView(source, R.id.addButton, "method 'onClickAddButton'");
    view2131296470 = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // moved on, which keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onClickCancelButton'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
  }

  @Override
  public void unbind() {
    CreationTutorCardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
