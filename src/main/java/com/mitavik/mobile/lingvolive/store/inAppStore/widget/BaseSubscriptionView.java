/*
 * Base for store cards. update rejects a null model with NullPointerException, stores the model
 * and then hands it to the subclass's updateImpl, which fills in the card.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;

public abstract class BaseSubscriptionView extends FrameLayout {


    private SkuDetailsViewModel mModel;

    public BaseSubscriptionView(Context context) {
        super(context);
    }

    public BaseSubscriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The null check runs before anything is stored, so a rejected call leaves the previous model
     * in place.
     */
    public void update(SkuDetailsViewModel skuDetailsViewModel) {
        if (skuDetailsViewModel == null) {
            throw new NullPointerException();
        }
        mModel = skuDetailsViewModel;
        updateImpl(skuDetailsViewModel);
    }


    protected abstract void updateImpl(SkuDetailsViewModel skuDetailsViewModel);

}
