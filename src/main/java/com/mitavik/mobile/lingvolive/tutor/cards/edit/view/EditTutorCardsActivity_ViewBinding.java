/*
 * Binds the activity's Save button by id and routes its clicks to onSaveClick, then releases both
 * on unbind.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class EditTutorCardsActivity_ViewBinding implements Unbinder {
  private EditTutorCardsActivity target;

  private View saveButtonView;

  @UiThread
  public EditTutorCardsActivity_ViewBinding(final EditTutorCardsActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout has no view with this id, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveButton' and method 'onSaveClick'");
    target.mSaveButton = Utils.castView(view, R.id.save, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    // The debouncing listener filters out repeat clicks that arrive before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTutorCardsActivity target = this.target;
    // A second unbind throws; clearing target first marks these bindings as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveButton = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
