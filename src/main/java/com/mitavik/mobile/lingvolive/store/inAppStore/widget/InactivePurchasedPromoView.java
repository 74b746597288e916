/*
 * Purchased promo card that is no longer active. It hides the share button and puts an inactive
 * subtitle under the inherited expiry title. It forwards two actions to its listener: a click on
 * the show-dictionaries button, and a choice of the account item in its overflow popup.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.PopupHelper;
import com.jakewharton.rxbinding.view.RxView;

public class InactivePurchasedPromoView extends BasePurchasedPromoView {

    private OnPurchasedInactivePromoListener mListener;

    public InactivePurchasedPromoView(Context context) {
        super(context);
    }

    /**
     * Can be called after construction; both actions check for a null listener, so clicks before
     * attachment are ignored.
     */
    public void attachListener(OnPurchasedInactivePromoListener listener) {
        mListener = listener;
    }

    @Override
    protected void initImpl(Context context) {
        // Runs from the base constructor, at which point share is already bound.
        share.setVisibility(View.GONE);
    }

    @Override
    protected void updateImpl(final SkuDetailsViewModel skuDetailsViewModel) {
        // super sets the title first; this class adds only the subtitle and the click wiring.
        super.updateImpl(skuDetailsViewModel);
        subtitle.setText(getResources().getString(R.string.store_promo_inactive_subtitle));
        // The listener field is read at click time, so a listener attached after update still
        // receives the click.
        RxView.clicks(showDictionaries).subscribe(m -> {
            if (mListener != null) mListener.onInactivePurchasedPromoDownloadDictionaries();
        });
    }

    @Override
    protected void onOverflowClickImpl() {
        // The popup is anchored on the overflow view. Its account item closes the popup before it
        // notifies the listener.
        final PopupWindow popupWindow = PopupHelper.showPopupMenu(getContext(), this, overflow, R.layout.popup_inactive_promo_menu);
        final View profileBought = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, popupWindow.getContentView(), R.id.store_inactive_promo_menu_account);
        profileBought.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (mListener != null) mListener.onInactivePurchasedPromoOverflowClick();
        });
    }


    public interface OnPurchasedInactivePromoListener {

        void onInactivePurchasedPromoDownloadDictionaries();

        void onInactivePurchasedPromoOverflowClick();
    }
}
