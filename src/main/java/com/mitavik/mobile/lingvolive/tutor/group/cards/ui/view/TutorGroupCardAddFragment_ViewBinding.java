/*
 * Binds the fragment's list, empty view and stub text to their views in the layout, after the
 * bindings inherited from LceFragment_ViewBinding. unbind clears them again in reverse order.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.fragment.LceFragment_ViewBinding;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

public class TutorGroupCardAddFragment_ViewBinding extends LceFragment_ViewBinding {
  private TutorGroupCardAddFragment target;

  @UiThread
  public TutorGroupCardAddFragment_ViewBinding(TutorGroupCardAddFragment target, View source) {
    super(target, source);

    this.target = target;

    // The findRequired methods throw, naming the field, when the id is missing or the view has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerViewWithEmptySupport.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.stubText = Utils.findRequiredViewAsType(source, R.id.stubText, "field 'stubText'", TextView.class);
  }

  @Override public void unbind() {
    TutorGroupCardAddFragment target = this.target;
    // A second unbind throws; clearing target just below is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.stubText = null;

    // The parent's bindings are cleared last, in reverse of the constructor's order.
    super.unbind();
  }
}
