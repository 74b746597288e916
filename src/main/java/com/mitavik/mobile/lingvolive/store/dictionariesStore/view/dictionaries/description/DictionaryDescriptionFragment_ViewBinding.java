/*
 * Links the annotated fields of DictionaryDescriptionFragment to views inside a given root. The
 * constructor looks up each id, checks that the view exists and has the expected type, and assigns
 * it to the fragment. It also attaches a debouncing click listener that calls retryNoConnection.
 * unbind reverses all of this and may run only once per binding.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.description;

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

public class DictionaryDescriptionFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private DictionaryDescriptionFragment target;

  /**
   * Kept so that unbind can detach the click listener from the retry button.
   */
  private View noConnectionButtonView;

  @UiThread
  public DictionaryDescriptionFragment_ViewBinding(final DictionaryDescriptionFragment target,
                                                   View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // so a layout that lacks any of these views fails here rather than at first use.
    target.mContainerRoot = Utils.findRequiredView(source, R.id.description_scroll_view, "field 'mContainerRoot'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'description'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ImageView.class);
    target.mNoConnectionError = Utils.findRequiredView(source, R.id.no_connection_error, "field 'mNoConnectionError'");
    target.mNoConnectionTitle = Utils.findRequiredViewAsType(source, com.solrelia.rxmvpandroid.core.R.id.no_connection_error_text, "field 'mNoConnectionTitle'", TextView.class);
    target.mNoConnectionDescription = Utils.findRequiredViewAsType(source, com.solrelia.rxmvpandroid.core.R.id.no_connection_error_text_2, "field 'mNoConnectionDescription'", TextView.class);
    // The retry button is found once, cast to Button for the field and reused as the click target;
    // the quoted text names both the field and the method for the error message.
    View view = Utils.findRequiredView(source, R.id.no_connection_error_btn_retry, "field 'mNoConnectionButton' and method 'retryNoConnection'");
    target.mNoConnectionButton = Utils.castView(view, R.id.no_connection_error_btn_retry, "field 'mNoConnectionButton'", Button.class);
    noConnectionButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls retryNoConnection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retryNoConnection();
      }
    });
    target.mNoLoadedTitle = Utils.findRequiredViewAsType(source, com.solrelia.rxmvpandroid.core.R.id.no_loaded_error_text, "field 'mNoLoadedTitle'", TextView.class);
    target.mNoLoadedDescription = Utils.findRequiredViewAsType(source, com.solrelia.rxmvpandroid.core.R.id.no_loaded_error_text_2, "field 'mNoLoadedDescription'", TextView.class);
    target.mNoLoadedError = Utils.findRequiredView(source, R.id.error_not_loaded, "field 'mNoLoadedError'");
    target.mErrorAndLoadingRoot = Utils.findRequiredView(source, R.id.error_and_loading_root, "field 'mErrorAndLoadingRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryDescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerRoot = null;
    target.description = null;
    target.mProgress = null;
    target.mNoConnectionError = null;
    target.mNoConnectionTitle = null;
    target.mNoConnectionDescription = null;
    target.mNoConnectionButton = null;
    target.mNoLoadedTitle = null;
    target.mNoLoadedDescription = null;
    target.mNoLoadedError = null;
    target.mErrorAndLoadingRoot = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment, which it
    // captured as target.
    noConnectionButtonView.setOnClickListener(null);
    noConnectionButtonView = null;
  }
}
