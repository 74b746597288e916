/*
 * Card for a promo that is not yet bought. It inflates its own layout into itself, binds the
 * activate button and overflow view, and sets fonts by view id. After update, a click on the whole
 * card or on the activate button reports the model's getPromoId() and getLingvoLiveId() values
 * through onPromoShareReferralLinkClick. The overflow opens a popup whose code item reports
 * onPromoOverflowClick. Listener calls are skipped while no listener is attached.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.PopupHelper;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class PromoView extends BaseSubscriptionView {

    @BindView(R.id.store_promo_activate)
    Button activatePromo;

    @BindView(R.id.store_promo_overflow)
    View overflow;

    private OnPromoBuyListener mListener;


    public PromoView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Views are bound right after inflation, so activatePromo and overflow exist before setupFonts
     * and any update.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_promo, this, true);
        ButterKnife.bind(this, this);
        setupFonts();
    }

    /**
     * Fonts are applied by looking up ids inside this card, which covers the title and body that
     * have no bound field.
     */
    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, this, new int[]{R.id.store_promo_title});
        FontUtils.setFont(FontUtils.FontType.BODY1, this, new int[]{R.id.store_promo_body});
        FontUtils.setFont(FontUtils.FontType.BUTTON, this, new int[]{R.id.store_promo_activate});
    }


    @Override
    protected void updateImpl(final SkuDetailsViewModel skuDetailsViewModel) {
        // throttleFirst passes the first click and drops any other within the next 500 ms; for
        // example, taps at 0, 200 and 600 ms lead to calls at 0 and 600. The lambda captures the
        // model passed to this update.
        RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(m -> {
                    if (mListener != null)
                        mListener.onPromoShareReferralLinkClick(skuDetailsViewModel.getPromoId(), skuDetailsViewModel.getLingvoLiveId());
                });
        // The activate button leads to the same callback, with the same arguments, as a click on
        // the card.
        RxView.clicks(activatePromo)
                .throttleFirst(500, TimeUnit.MILLISECONDS)

                .subscribe(m -> {
                    if (mListener != null)
                        mListener.onPromoShareReferralLinkClick(skuDetailsViewModel.getPromoId(), skuDetailsViewModel.getLingvoLiveId());
                });
    }

    @OnClick(R.id.store_promo_overflow)
    public void onOverflowClick() {
        // The popup is anchored on overflow, and only its code item is wired. Tapping that item
        // dismisses the popup before the listener call, with the same 500 ms throttle as the card
        // clicks.
        final PopupWindow popupWindow = PopupHelper.showPopupMenu(getContext(), this, overflow, R.layout.popup_promo_menu);
        final View layout = popupWindow.getContentView();
        final TextView code = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, layout, R.id.store_promo_menu_code);
        RxView.clicks(code)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(m -> {
                    popupWindow.dismiss();
                    if (mListener != null) mListener.onPromoOverflowClick();
                });
    }

    /**
     * Holds one listener, and a later call replaces it; the click handlers read this field when a
     * click happens.
     */
    public void attachListener(OnPromoBuyListener promoListener) {
        mListener = promoListener;
    }


    public interface OnPromoBuyListener {

        void onPromoShareReferralLinkClick(String promoId, int lingvoLiveId);

        void onPromoOverflowClick();
    }
}
