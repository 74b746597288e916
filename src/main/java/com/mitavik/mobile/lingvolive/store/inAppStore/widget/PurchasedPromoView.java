/*
 * Shows a promo item that has already been purchased. Each update runs the base class's update,
 * relabels the subtitle as purchased, and routes throttled taps on the share and show-dictionaries
 * controls to an optional listener together with the model's promo ID. The overflow control opens
 * a popup menu whose account entry closes the popup and then notifies the listener. The listener
 * may be attached before or after an update, because it is read when a tap arrives, not when the
 * click streams are set up.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.content.Context;
import android.widget.PopupWindow;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.PopupHelper;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class PurchasedPromoView extends BasePurchasedPromoView {
    /**
     * Stays null until attachListener is called; every click handler checks it, so taps before
     * then are ignored.
     */
    private OnPurchasedPromoListener mListener;

    public interface OnPurchasedPromoListener {
        void onPurchasedPromoShareReferralLinkClick(String promoID);

        void onPurchasedPromoShowDictionariesClick(String promoID);

        void onPurchasedPromoOverflowClick();
    }

    public PurchasedPromoView(Context context) {
        super(context);
    }

    public void attachListener(OnPurchasedPromoListener listener) {
        mListener = listener;
    }

    @Override
    protected void initImpl(Context context) {
    }

    @Override
    protected void updateImpl(SkuDetailsViewModel model) {
        super.updateImpl(model);
        subtitle.setText(getResources().getString(R.string.Purchased));
        // throttleFirst passes the first tap in each 500 ms window and drops the rest: taps at 0,
        // 300 and 600 ms forward only the ones at 0 and 600 ms.
        RxView.clicks(share)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    if (mListener != null)
                        mListener.onPurchasedPromoShareReferralLinkClick(model.getPromoId());
                });
        RxView.clicks(showDictionaries)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    if (mListener != null)
                        mListener.onPurchasedPromoShowDictionariesClick(model.getPromoId());
                });
    }

    @Override
    protected void onOverflowClickImpl() {
        PopupWindow popup = PopupHelper.showPopupMenu(getContext(), this, overflow, R.layout.popup_promo_menu);

        RxView.clicks(FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, popup.getContentView(), R.id.text_account))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    // The popup is dismissed before the listener runs, so the menu is already
                    // closed when the callback acts.
                    popup.dismiss();
                    if (mListener != null)
                        mListener.onPurchasedPromoOverflowClick();
                });
    }
}
