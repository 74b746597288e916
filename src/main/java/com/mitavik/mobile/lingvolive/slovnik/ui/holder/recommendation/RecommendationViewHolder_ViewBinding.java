/*
 * Fills RecommendationViewHolder's four view fields from the inflated row and attaches debounced
 * click listeners to sound_image, next_button and later_button, each calling the holder's matching
 * handler. Every clicked view is also kept in its own field, so unbind can remove its listener.
 * unbind clears the holder's fields as well and may run only once.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class RecommendationViewHolder_ViewBinding implements Unbinder {
  private RecommendationViewHolder target;

  private View view2131296979;

  private View view2131296735;

  private View view2131296681;

  @UiThread
  public RecommendationViewHolder_ViewBinding(final RecommendationViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not a TextView.
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.translation = Utils.findRequiredViewAsType(source, R.id.translation, "field 'translation'", TextView.class);
    // sound_image is looked up once as a plain View, so the same reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.sound_image, "field 'soundImage' and method 'onSoundClick'");
    target.soundImage = Utils.castView(view, R.id.sound_image, "field 'soundImage'", ImageView.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundClick();
      }
    });
    // next_button gets the same treatment: it fills nextButton and also carries the onNextClick
    // listener.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextClick'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", TextView.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // later_button gets a listener but no holder field, because the holder only reacts to its
    // clicks.
    view = Utils.findRequiredView(source, R.id.later_button, "method 'onLearnClick'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local first, so its fields can still be cleared after this.target
    // is nulled.
    RecommendationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
    target.translation = null;
    target.soundImage = null;
    target.nextButton = null;

    // Removing each listener drops its reference to the holder whose handler it calls.
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
  }
}
