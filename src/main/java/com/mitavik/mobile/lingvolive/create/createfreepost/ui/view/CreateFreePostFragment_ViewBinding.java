/*
 * Binds CreateFreePostFragment's view fields from the inflated layout with ButterKnife and routes
 * clicks on the picture view to onPicturePressed; unbind clears everything it set. Each
 * findRequired call throws if its id is missing or the view has the wrong type, so the layout must
 * contain all eight views. unbind may run only once per binding.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

public class CreateFreePostFragment_ViewBinding implements Unbinder {
  private CreateFreePostFragment target;

  private View view2131296826;

  @UiThread
  public CreateFreePostFragment_ViewBinding(final CreateFreePostFragment target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredView(source, R.id.free_post_content, "field 'mContent'");
    target.mTextLangSpinner = Utils.findRequiredViewAsType(source, R.id.text_lang_spinner, "field 'mTextLangSpinner'", Spinner.class);
    target.mAboutLangSpinner = Utils.findRequiredViewAsType(source, R.id.about_lang_spinner, "field 'mAboutLangSpinner'", Spinner.class);
    // The message field is looked up by the design library's R.id.message, not by an id from the
    // app's own R.
    target.mMessage = Utils.findRequiredViewAsType(source, android.support.design.R.id.message, "field 'mMessage'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.picture, "field 'mPicture' and method 'onPicturePressed'");
    target.mPicture = Utils.castView(view, R.id.picture, "field 'mPicture'", ImageView.class);
    // The clicked view is kept so that unbind can remove its listener after mPicture has been
    // nulled.
    view2131296826 = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself, so a fast double tap calls onPicturePressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicturePressed();
      }
    });
    target.mInfoImage = Utils.findRequiredViewAsType(source, R.id.create_post_info_image, "field 'mInfoImage'", ImageView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.create_post_info_layout, "field 'mInfoLayout'", ViewGroup.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.create_post_info_text, "field 'mInfoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFreePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mContent = null;
    target.mTextLangSpinner = null;
    target.mAboutLangSpinner = null;
    target.mMessage = null;
    target.mPicture = null;
    target.mInfoImage = null;
    target.mInfoLayout = null;
    target.mInfoText = null;

    // Removing the listener drops the fragment reference that the anonymous listener captured.
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
  }
}
