/*
 * Subscription offer card that shows the duration in months, the price, a struck-through discount
 * text and a buy button, styled by whether the subscription is already bought. Data arrives
 * through updateImpl, an override of BaseSubscriptionView, which fills each part from a
 * SkuDetailsViewModel. Buy taps go to an attached OnSubscriptionBuyListener together with the
 * model's id. Layout inflation, binding and fonts are set up in init during construction.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremiumBannerPrice;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class SubscriptionView extends BaseSubscriptionView {

    /**
     * This view always passes false for both offlineEnabled and buyNow.
     */
    public interface OnSubscriptionBuyListener {
        void onSubscriptionPurchaseRequest(int productIdPremium, boolean offlineEnabled, boolean buyNow);
    }

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.duration)
    TextView mTitle;
    @BindView(R.id.price)
    TextView mTotalPrice;
    @BindView(R.id.discount)
    TextView mDiscount;
    @BindView(R.id.buy)
    Button buy;

    /**
     * May be null; buy taps are ignored until attachListener sets it.
     */
    OnSubscriptionBuyListener mListener;

    public SubscriptionView(Context context) {
        super(context, null);
        init(context);
    }

    public SubscriptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void updateImpl(SkuDetailsViewModel model) {
        updateTitle(model.getLength());
        updatePrice(model.getPrice());
        updateButton(model.getLingvoLiveId());
        updateDiscount(model.getDiscount());
        updateStyle(model.isSubscribtionAlreadyBought());
    }

    /**
     * Example: 3 months picks the plural form for 3 and fills in 3.
     */
    private void updateTitle(int months) {
        mTitle.setText(getResources().getQuantityString(R.plurals.offline_access_duration_months, months, months));
    }

    /**
     * A null price leaves the previous text in place. Otherwise the shown text is the converted
     * price followed by its currency code, both produced by PremiumBannerPrice.
     */
    private void updatePrice(String price) {
        if (price != null) {
            price = PremiumBannerPrice.convertToText(price) + PremiumBannerPrice.getCurrencyCode(price);
            mTotalPrice.setText(price);
        }
    }

    /**
     * Subscribes to buy clicks through RxBinding. throttleFirst passes the first click and drops
     * others within the next 500 ms. The id is captured when this runs, and each call adds another
     * subscription on the same button.
     */
    private void updateButton(int lingvoLiveId) {
        RxView.clicks(buy)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    if (mListener != null) {
                        mListener.onSubscriptionPurchaseRequest(lingvoLiveId,false, false);
                    }
                });
    }

    private void updateDiscount(String discount) {
        if (discount != null) {
            // OR-ing keeps the existing paint flags and adds strike-through.
            mDiscount.setPaintFlags(mDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mDiscount.setText(discount);
            mDiscount.setVisibility(VISIBLE);
        } else {
            mDiscount.setVisibility(GONE);
        }
    }

    /**
     * Bought cards use SecondaryText for the discount, price and title, the selected gray button
     * and the plain round background. Unbought cards use the accent colors and the white
     * background. The button text color runs the other way: SecondaryText when not bought,
     * SecondaryError when bought.
     */
    private void updateStyle(boolean bought) {
        int discountColor = bought
            ? ContextCompat.getColor(getContext(), R.color.SecondaryText)
            : ContextCompat.getColor(getContext(), R.color.ButtonFillSecondary);

        int paymentColor = bought
                ? ContextCompat.getColor(getContext(), R.color.SecondaryText)
                : ContextCompat.getColor(getContext(), R.color.SecondaryError);

        int textButtonBuyColor = !bought
                ? ContextCompat.getColor(getContext(), R.color.SecondaryText)
                : ContextCompat.getColor(getContext(), R.color.SecondaryError);

        mDiscount.setTextColor(discountColor);
        mTotalPrice.setTextColor(paymentColor);
        mTitle.setTextColor(paymentColor);

        buy.setTextColor(textButtonBuyColor);
        buy.setBackgroundResource(!bought ? R.drawable.btn_gray_normal : R.drawable.btn_gray_selected);
        root.setBackgroundResource(!bought ? R.drawable.solid_round_white_bg : R.drawable.solid_round_bg);
    }

    /**
     * Inflates into this view, binds, then sets fonts. It runs in both constructors, so the bound
     * fields exist before any update.
     */
    private void init(Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_subscription, this, true);
        ButterKnife.bind(this, this);
        FontUtils.setFont(FontUtils.FontType.HEADLINE, mTitle, mTotalPrice);
    }

    public void attachListener(OnSubscriptionBuyListener listener) {
        mListener = listener;
    }
}
