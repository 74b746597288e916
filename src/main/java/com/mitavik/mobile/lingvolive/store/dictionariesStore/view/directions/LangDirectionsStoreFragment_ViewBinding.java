/*
 * Looks up the fragment's content, error and loading views in the source view and stores each in a
 * fragment field. It wires the two retry buttons to retryNoConnection and retryNoLoaded through
 * debouncing click listeners. The two button views are also kept here, so unbind can detach their
 * listeners after clearing every fragment field. Unbind can run only once.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrelia.rxmvpandroid.core.R;

public class LangDirectionsStoreFragment_ViewBinding implements Unbinder {
  private LangDirectionsStoreFragment target;

  /**
   * Kept so that unbind can remove this button's click listener.
   */
  private View view2131296905;

  private View view2131296906;

  @UiThread
  public LangDirectionsStoreFragment_ViewBinding(final LangDirectionsStoreFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source; the quoted text names the field
    // in that error.
    target.mContentRoot = Utils.findRequiredView(source, com.mitavik.mobile.lingvolive.R.id.content_root, "field 'mContentRoot'");
    target.mErrorAndLoadingRoot = Utils.findRequiredView(source, com.mitavik.mobile.lingvolive.R.id.error_and_loading_root, "field 'mErrorAndLoadingRoot'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.mitavik.mobile.lingvolive.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, com.mitavik.mobile.lingvolive.R.id.progress_image, "field 'mProgress'", ImageView.class);
    target.mNoConnectionError = Utils.findRequiredView(source, com.mitavik.mobile.lingvolive.R.id.no_connection_error, "field 'mNoConnectionError'");
    // These title and message ids come from the imported R of another package, while the other
    // views use the app's own R.
    target.mNoConnectionTitle = Utils.findRequiredViewAsType(source, R.id.no_connection_error_text, "field 'mNoConnectionTitle'", TextView.class);
    target.mNoConnectionMessage = Utils.findRequiredViewAsType(source, R.id.no_connection_error_text_2, "field 'mNoConnectionMessage'", TextView.class);
    View view = Utils.findRequiredView(source, com.mitavik.mobile.lingvolive.R.id.no_connection_button, "field 'mNoConnectionButton' and method 'retryNoConnection'");
    // castView checks that the view found above is a Button before it is stored.
    target.mNoConnectionButton = Utils.castView(view, com.mitavik.mobile.lingvolive.R.id.no_connection_button, "field 'mNoConnectionButton'", Button.class);
    view2131296905 = view;
    // A debouncing listener drops further clicks that arrive right after one is handled, so a
    // retry is not triggered twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryNoConnection();
      }
    });
    target.mNoLoadedError = Utils.findRequiredView(source, com.mitavik.mobile.lingvolive.R.id.no_loaded_error, "field 'mNoLoadedError'");
    target.mNoLoadedTitle = Utils.findRequiredViewAsType(source, R.id.no_loaded_error_text, "field 'mNoLoadedTitle'", TextView.class);
    target.mNoLoadedMessage = Utils.findRequiredViewAsType(source, R.id.no_loaded_error_text_2, "field 'mNoLoadedMessage'", TextView.class);
    view = Utils.findRequiredView(source, com.mitavik.mobile.lingvolive.R.id.no_loaded_button, "field 'mNoLoadedButton' and method 'retryNoLoaded'");
    target.mNoLoadedButton = Utils.castView(view, com.mitavik.mobile.lingvolive.R.id.no_loaded_button, "field 'mNoLoadedButton'", Button.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryNoLoaded();
      }
    });
    target.mTextViewHint = Utils.findRequiredViewAsType(source, com.mitavik.mobile.lingvolive.R.id.explorer_dictionaries_text_hint, "field 'mTextViewHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LangDirectionsStoreFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRoot = null;
    target.mErrorAndLoadingRoot = null;
    target.mRecyclerView = null;
    target.mProgress = null;
    target.mNoConnectionError = null;
    target.mNoConnectionTitle = null;
    target.mNoConnectionMessage = null;
    target.mNoConnectionButton = null;
    target.mNoLoadedError = null;
    target.mNoLoadedTitle = null;
    target.mNoLoadedMessage = null;
    target.mNoLoadedButton = null;
    target.mTextViewHint = null;

    // The listeners hold the fragment through target, so they are detached before the view
    // references are dropped.
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
  }
}
