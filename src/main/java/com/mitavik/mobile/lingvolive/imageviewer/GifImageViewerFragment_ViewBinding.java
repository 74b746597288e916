/*
 * Extends the base binding with gifImageView bound to R.id.image_gif. On unbind it clears its own
 * field first and then calls the base unbind for the shared fields; a second call throws.
 */
package com.mitavik.mobile.lingvolive.imageviewer;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

import uk.co.senab.photoview.PhotoView;

public class GifImageViewerFragment_ViewBinding extends BaseImageViewerFragment_ViewBinding {
  private GifImageViewerFragment target;

  @UiThread
  public GifImageViewerFragment_ViewBinding(GifImageViewerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.image_gif, "field 'gifImageView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    GifImageViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifImageView = null;

    super.unbind();
  }
}
