/*
 * Binds a WordsDashboard's counter TextView and CSV button from a source view, and routes button
 * clicks to onClickDownloadCsv through a debouncing listener. The constructor does all the
 * binding. unbind clears the counter reference and the click listener, and it can succeed only
 * once per binding.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class WordsDashboard_ViewBinding implements Unbinder {
  private WordsDashboard target;

  /**
   * Kept so unbind can remove the click listener from the same button it was set on.
   */
  private View view2131297152;

  @UiThread
  public WordsDashboard_ViewBinding(final WordsDashboard target, View source) {
    this.target = target;

    View view;
    target.tutorWordsCounter = Utils.findRequiredViewAsType(source, R.id.tutor_words_counter, "field 'tutorWordsCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_csv_btn, "method 'onClickDownloadCsv'");
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadCsv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsDashboard target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tutorWordsCounter = null;

    view2131297152.setOnClickListener(null);
    view2131297152 = null;
  }
}
