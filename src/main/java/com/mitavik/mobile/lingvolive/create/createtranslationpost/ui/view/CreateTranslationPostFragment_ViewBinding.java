/*
 * Binds the translation form's four extra views on top of the parent binding and wires the
 * show-example button to onShowExampleClick. The constructor calls super first so the base fields
 * are bound first. unbind clears this class's fields and listener before calling super.unbind,
 * keeping the reverse order.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostFragment_ViewBinding;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

public class CreateTranslationPostFragment_ViewBinding extends CreateSpinnedPostFragment_ViewBinding {
  /**
   * Kept apart from the parent's reference so that this class can detect its own second unbind.
   */
  private CreateTranslationPostFragment target;

  private View viewButtonShowExample;

  @UiThread
  public CreateTranslationPostFragment_ViewBinding(final CreateTranslationPostFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTranslation = Utils.findRequiredViewAsType(source, R.id.edittext_translation, "field 'mTranslation'", LimitEditText.class);
    target.mExampleTranslation = Utils.findRequiredViewAsType(source, R.id.edittext_example_translation, "field 'mExampleTranslation'", LimitEditText.class);
    target.mExampleLayout = Utils.findRequiredView(source, R.id.container_example, "field 'mExampleLayout'");
    view = Utils.findRequiredView(source, R.id.button_show_example, "field 'mShowExampleButton' and method 'onShowExampleClick'");
    target.mShowExampleButton = view;
    viewButtonShowExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowExampleClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateTranslationPostFragment target = this.target;
    // A second call throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTranslation = null;
    target.mExampleTranslation = null;
    target.mExampleLayout = null;
    target.mShowExampleButton = null;

    // Detaching the listener drops the fragment reference that the anonymous listener captured.
    viewButtonShowExample.setOnClickListener(null);
    viewButtonShowExample = null;

    super.unbind();
  }
}
