/*
 * Looks up the recycler view, empty view and stub text in the given view tree and stores them in
 * the fragment, after the base LCE binding has run. Each lookup is required, so a missing id fails
 * at bind time. unbind nulls the three fields before the base unbind, and calling it a second time
 * throws.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.fragment.LceFragment_ViewBinding;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

public class TutorCardListFragment_ViewBinding extends LceFragment_ViewBinding {
  private TutorCardListFragment target;

  @UiThread
  public TutorCardListFragment_ViewBinding(TutorCardListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerViewWithEmptySupport.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.stubText = Utils.findRequiredViewAsType(source, R.id.stub_text, "field 'stubText'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorCardListFragment target = this.target;
    // The target is cleared below, so this check makes any repeat unbind fail instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.stubText = null;

    super.unbind();
  }
}
