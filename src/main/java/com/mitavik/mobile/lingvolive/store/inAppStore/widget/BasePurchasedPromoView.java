/*
 * Shared card for purchased promos. The constructor inflates the purchased-promo layout into the
 * view itself, binds the share, dictionaries, title, subtitle and overflow views, sets their
 * fonts, and only then calls the subclass's initImpl, so subclasses can use the bound views there.
 * On update it shows the first purchase's expiry date in the title. Overflow clicks reach the
 * subclass through onOverflowClickImpl.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.PurchaseViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;
import com.mitavik.mobile.lingvolive.utils.DateUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

import java.util.List;

public abstract class BasePurchasedPromoView extends BaseSubscriptionView {

    @BindView(R.id.store_purchased_promo_share)
    Button share;

    @BindView(R.id.store_purchased_promo_show_dictionaries)
    Button showDictionaries;

    @BindView(R.id.store_purchased_promo_title)
    TextView title;

    @BindView(R.id.store_purchased_promo_subtitle)
    TextView subtitle;

    @BindView(R.id.store_purchased_promo_overflow)
    View overflow;

    public BasePurchasedPromoView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Binding must follow inflation and initImpl must follow binding, or the fields would still be
     * null. initImpl runs inside the constructor, before a subclass's own field initialisers, so
     * it should touch only the bound views.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_purchased_promo, this, true);
        ButterKnife.bind(this, this);
        setupFonts();
        initImpl(context);
    }

    protected abstract void initImpl(Context context);

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, title);
        FontUtils.setFont(FontUtils.FontType.BODY1, subtitle);
        FontUtils.setFont(FontUtils.FontType.BUTTON, share);
        FontUtils.setFont(FontUtils.FontType.BUTTON, showDictionaries);
    }

    @Override
    protected void updateImpl(final SkuDetailsViewModel skuDetailsViewModel) {
        updateTitle(skuDetailsViewModel);

    }

    private void updateTitle(final SkuDetailsViewModel skuDetailsViewModel) {
        // With a null or empty purchase list the date text stays empty. Otherwise only the first
        // purchase's expiry date is formatted, and any later purchases are ignored.
        String purchaseDate = "";
        List<PurchaseViewModel> purchases = skuDetailsViewModel.getPurchases();
        if (purchases != null && purchases.size() >= 1) {
            purchaseDate = DateUtils.formatDateMedium(purchases.get(0).getExpiryDate());
        }

        title.setText(getContext().getString(R.string.store_promo_title_valid_until, purchaseDate));
    }


    @OnClick(R.id.store_purchased_promo_overflow)
    public void onOverflowClick() {
        onOverflowClickImpl();
    }

    protected abstract void onOverflowClickImpl();

}
