/*
 * Binds MtFragment's layout views to its fields and wires the live-translation button click, after
 * the parent binding has bound the views shared by LCE fragments. unbind reverses this in the
 * opposite order: it clears this class's fields and listener first, then calls the parent's. A
 * binding can be unbound only once; a second unbind throws.
 */
package com.mitavik.mobile.lingvolive.mt.ui.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.fragment.LceFragment_ViewBinding;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardView;

public class MtFragment_ViewBinding extends LceFragment_ViewBinding {
  private MtFragment target;

  private View liveTranslationButtonView;

  @UiThread
  public MtFragment_ViewBinding(final MtFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field, so layout mismatches surface when binding runs.
    target.sourceImage = Utils.findRequiredViewAsType(source, R.id.translation_live_image, "field 'sourceImage'", ImageView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.translation_live_swipe_refresh_layout, "field 'swipe'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.translation_live_scroll_view, "field 'scrollView'", ScrollView.class);
    target.resultsCard = Utils.findRequiredViewAsType(source, R.id.translation_live_results_card, "field 'resultsCard'", CardView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.translation_live_container_delimiter, "field 'dividerView'");
    target.sourceContainer = Utils.findRequiredView(source, R.id.translation_live_image_container, "field 'sourceContainer'");
    target.hintView = Utils.findRequiredView(source, R.id.translation_live_hint, "field 'hintView'");
    view = Utils.findRequiredView(source, R.id.translation_live_live_translation_button, "field 'liveTranslationButton' and method 'onClickLiveTranslationButton'");
    target.liveTranslationButton = view;
    // The button is also kept here so that unbind can remove its listener after the fragment's
    // field has been cleared.
    liveTranslationButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onClickLiveTranslationButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickLiveTranslationButton(view);
      }
    });
  }

  @Override
  public void unbind() {
    MtFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceImage = null;
    target.swipe = null;
    target.scrollView = null;
    target.resultsCard = null;
    target.dividerView = null;
    target.sourceContainer = null;
    target.hintView = null;
    target.liveTranslationButton = null;

    liveTranslationButtonView.setOnClickListener(null);
    liveTranslationButtonView = null;

    super.unbind();
  }
}
