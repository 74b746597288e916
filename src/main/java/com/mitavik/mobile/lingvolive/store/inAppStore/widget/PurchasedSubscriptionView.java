/*
 * Shows the purchased subscription as a tappable card. Construction inflates the layout into the
 * view itself, binds the title and subtitle and gives both the headline font. Each update writes
 * the number of supported dictionaries into the title. A tap anywhere on the view asks an optional
 * listener to download dictionaries.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class PurchasedSubscriptionView extends BaseSubscriptionView {

    public interface OnPurchasedSubscriptionListener {
        void onPurchasedSubscriptionDownloadDictionaries();
    }

    /**
     * Package-private and possibly null; it is read when a tap arrives, so taps before
     * attachListener do nothing.
     */
    OnPurchasedSubscriptionListener mListener;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;

    public PurchasedSubscriptionView(Context context) {
        super(context);
        // Both constructors run init, so the layout is present whether the view is built from code
        // or inflated from XML.
        init(context);
    }

    public PurchasedSubscriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children sit directly under this view and
        // ButterKnife.bind can find R.id.title and R.id.subtitle inside it.
        inflater.inflate(R.layout.view_purchase_subscription, this, true);
        ButterKnife.bind(this, this);

        FontUtils.setFont(FontUtils.FontType.HEADLINE, title);
        FontUtils.setFont(FontUtils.FontType.HEADLINE, subtitle);
    }

    public void attachListener(OnPurchasedSubscriptionListener listener) {
        mListener = listener;
    }

    @Override
    protected void updateImpl(SkuDetailsViewModel model) {
        // getLength supplies both the plural selector and the formatted number: a length of 5
        // picks the locale's form for 5 and substitutes 5 into it.
        title.setText(getResources().getQuantityString(R.plurals.Number_Supported_Dictionaries, model
                .getLength(), model.getLength()));
        RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    if (mListener != null) mListener.onPurchasedSubscriptionDownloadDictionaries();
                });
        RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    if (mListener != null) mListener.onPurchasedSubscriptionDownloadDictionaries();
                });
    }
}
