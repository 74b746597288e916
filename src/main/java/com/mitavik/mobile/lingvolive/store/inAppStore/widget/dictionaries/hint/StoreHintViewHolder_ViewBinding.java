/*
 * Holds the view lookup for StoreHintViewHolder. The constructor assigns the image, title, button
 * and root views by id. It also attaches a click listener to the button that calls
 * onDownloadClicked. unbind clears all four fields and removes that listener. A second unbind
 * throws IllegalStateException, because target is nulled on the first call.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.hint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class StoreHintViewHolder_ViewBinding implements Unbinder {
    private StoreHintViewHolder target;

    /**
     * Keeps the button outside the target, so unbind can still remove its click listener after the
     * target's fields are cleared.
     */
    private View view2131297021;

    @UiThread
    public StoreHintViewHolder_ViewBinding(final StoreHintViewHolder target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.store_recyclerview_hint_item_image_view, "field 'mImageView'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.store_recyclerview_hint_item_title_text, "field 'mTitleText'", TextView.class);
        // The button is found as a plain View because the holder declares it that way. Its click
        // handler only needs a View.
        View view = Utils.findRequiredView(source, R.id.store_recyclerview_hint_item_download_button, "field 'mButton' and method 'onDownloadClicked'");
        target.mButton = view;
        view2131297021 = view;
        // DebouncingOnClickListener ignores taps that arrive too soon after the last one, so a
        // double tap gives only one download request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDownloadClicked();
            }
        });
        target.mRoot = Utils.findRequiredView(source, R.id.store_recyclerview_hint_item_root, "field 'mRoot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreHintViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind fails the null check above.
        this.target = null;

        target.mImageView = null;
        target.mTitleText = null;
        target.mButton = null;
        target.mRoot = null;

        // Removing the listener drops the anonymous class's reference to the old holder.
        view2131297021.setOnClickListener(null);
        view2131297021 = null;
    }
}
