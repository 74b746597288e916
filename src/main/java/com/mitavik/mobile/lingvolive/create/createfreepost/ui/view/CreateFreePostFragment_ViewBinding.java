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

import com.mitavik.mobile.lingvolive.widget.LimitEditText;

public class CreateFreePostFragment_ViewBinding implements Unbinder {
  private CreateFreePostFragment target;

  private View view2131296826;

  @UiThread
  public CreateFreePostFragment_ViewBinding(final CreateFreePostFragment target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredView(source, 2131296515, "field 'mContent'");
    target.mTextLangSpinner = Utils.findRequiredViewAsType(source, 2131297213, "field 'mTextLangSpinner'", Spinner.class);
    target.mAboutLangSpinner = Utils.findRequiredViewAsType(source, 2131296280, "field 'mAboutLangSpinner'", Spinner.class);
    target.mMessage = Utils.findRequiredViewAsType(source, android.support.design.R.id.message, "field 'mMessage'", LimitEditText.class);
    view = Utils.findRequiredView(source, 2131296826, "field 'mPicture' and method 'onPicturePressed'");
    target.mPicture = Utils.castView(view, 2131296826, "field 'mPicture'", ImageView.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicturePressed();
      }
    });
    target.mInfoImage = Utils.findRequiredViewAsType(source, 2131296448, "field 'mInfoImage'", ImageView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, 2131296449, "field 'mInfoLayout'", ViewGroup.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, 2131296450, "field 'mInfoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFreePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mTextLangSpinner = null;
    target.mAboutLangSpinner = null;
    target.mMessage = null;
    target.mPicture = null;
    target.mInfoImage = null;
    target.mInfoLayout = null;
    target.mInfoText = null;

    view2131296826.setOnClickListener(null);
    view2131296826 = null;
  }
}
