/*
 * Binds the finished-lesson layout to the fragment. After the base binding runs, the constructor
 * finds each required view in the inflated source, stores it in the fragment's fields and attaches
 * click listeners that call the two button handlers. unbind clears the fragment's fields and
 * listeners before the base binding's own cleanup.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.fragment.LceFragment_ViewBinding;

public class LessonFinishedFragment_ViewBinding extends LceFragment_ViewBinding {
  private LessonFinishedFragment target;

  /**
   * Kept so unbind can remove the click listener from the new-lesson button; the next field does
   * the same for the retry button.
   */
  private View view2131297170;

  private View view2131297172;

  @UiThread
  public LessonFinishedFragment_ViewBinding(final LessonFinishedFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks the view
    // or the view has the wrong type.
    target.numberOgfCardsLearnt = Utils.findRequiredViewAsType(source, R.id.numberOgfCardsLearnt, "field 'numberOgfCardsLearnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newLesson, "field 'newLesson' and method 'onStartNewLessonClick'");
    target.newLesson = Utils.castView(view, R.id.newLesson, "field 'newLesson'", AppCompatButton.class);
    view2131297170 = view;
    // The debouncing listener drops clicks that arrive right after another, so a quick double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartNewLessonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.retryLesson, "field 'retryLesson' and method 'onRetryLessonClick'");
    target.retryLesson = Utils.castView(view, R.id.retryLesson, "field 'retryLesson'", Button.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryLessonClick();
      }
    });
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind() {
    LessonFinishedFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberOgfCardsLearnt = null;
    target.newLesson = null;
    target.retryLesson = null;
    target.rootView = null;

    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;

    super.unbind();
  }
}
