/*
 * Connects StoreHeaderView's annotated fields and its error-button click to views found in a given
 * source view, and undoes both on unbind. The constructor looks up each id with ButterKnife's
 * required-view helpers, which fail when an id is missing or has the wrong type. unbind clears
 * every field and removes the click listener.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionariesView;

public class StoreHeaderView_ViewBinding implements Unbinder {
  private StoreHeaderView target;

  /**
   * Keeps the error button so that unbind can remove its click listener.
   */
  private View view2131297015;

  @UiThread
  public StoreHeaderView_ViewBinding(final StoreHeaderView target, View source) {
    this.target = target;

    View view;
    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", ImageView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    // The error button is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.error_btn, "field 'mErrorButton' and method 'onErrorButtonClicked'");
    target.mErrorButton = Utils.castView(view, R.id.error_btn, "field 'mErrorButton'", Button.class);
    view2131297015 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables on a
    // later main-thread pass, so one quick double tap runs onErrorButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErrorButtonClicked();
      }
    });
    target.mErrorRoot = Utils.findRequiredView(source, R.id.error_root, "field 'mErrorRoot'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleText'", TextView.class);
    target.mDictionariesText = Utils.findRequiredViewAsType(source, R.id.header_dictionaries, "field 'mDictionariesText'", TextView.class);
    target.mExpirationText = Utils.findRequiredViewAsType(source, R.id.header_expiration, "field 'mExpirationText'", TextView.class);
    target.mDictionariesView = Utils.findRequiredViewAsType(source, R.id.active_store_dictionaries_view, "field 'mDictionariesView'", StoreDictionariesView.class);
  }

  /**
   * Works once: the target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressImage = null;
    target.mErrorLayout = null;
    target.mErrorText = null;
    target.mErrorButton = null;
    target.mErrorRoot = null;
    target.mTitleText = null;
    target.mDictionariesText = null;
    target.mExpirationText = null;
    target.mDictionariesView = null;

    view2131297015.setOnClickListener(null);
    view2131297015 = null;
  }
}
