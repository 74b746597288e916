/*
 * Connects AboutFragment's layout to its field and click handlers. The constructor finds the
 * version TextView and four buttons in the source view, keeps each button, and gives it a
 * debouncing listener that calls the matching fragment method. unbind undoes this once, clearing
 * the fragment field, each listener and each kept view. Calling it a second time throws.
 */
package com.mitavik.mobile.lingvolive.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Each of these fields keeps one button so unbind can later remove that button's listener.
   */
  private View view2131296700;

  private View view2131296703;

  private View view2131296701;

  private View view2131296702;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout or
    // has the wrong type.
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tvAboutVersion, "field 'tvAboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLicenseAgreement, "method 'onClickLicenseAgreement'");
    view2131296700 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLicenseAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnThirdParty, "method 'onClickThirdParty'");
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickThirdParty();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "method 'onClickPrivacyPolicy'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTermsOfUse, "method 'onClickTermsOfUse'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTermsOfUse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutVersion = null;

    // Removing the listeners stops the buttons from holding the anonymous listeners, which
    // reference the fragment.
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
