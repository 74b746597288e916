/*
 * Holds the view lookup for StoreLatAmCardsViewHolder. The constructor assigns the card image and
 * attaches a debouncing click listener to the button. That listener calls
 * onGetPremiumFreeButtonClicked. unbind clears the image field, removes the listener and throws
 * IllegalStateException if it runs a second time.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.hint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class StoreLatAmCardsViewHolder_ViewBinding implements Unbinder {
    private StoreLatAmCardsViewHolder target;

    /**
     * The button is kept only here, since the holder has no field for it. unbind needs it to
     * remove the click listener.
     */
    private View view2131297027;

    @UiThread
    public StoreLatAmCardsViewHolder_ViewBinding(final StoreLatAmCardsViewHolder target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.store_in_app_latam, "field 'mImage'", ImageView.class);
        // The button is looked up only to attach the click handler and is not stored on the
        // target. It must still exist in the layout, or this call throws.
        view2131297027 = Utils.findRequiredView(source, R.id.store_tile_latam_button, "method 'onGetPremiumFreeButtonClicked'");
        view2131297027.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGetPremiumFreeButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreLatAmCardsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImage = null;

        // Clearing the listener releases the anonymous class that holds the final target
        // reference.
        view2131297027.setOnClickListener(null);
        view2131297027 = null;
    }
}
