/*
 * Merges Google Play SKU details, LingvoLive SKUs and the user's client purchases into the store
 * screen's view model. Each LingvoLive SKU becomes one item: promo SKUs directly, others only when
 * a Google Play SKU with the same id exists. The header is computed from all built items, and then
 * the items are added. Finally the discount and already-bought flags are set on the list from
 * getOnlyAvailableInApps.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.actionpromo.banner.PremiumBannerPrice;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.PurchaseViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.StoreHeaderViewModel;
import com.mitavik.mobile.lingvolive.utils.ExtendedDate;

import java.util.LinkedList;
import java.util.List;

public class StoreDataToStoreViewModelMapper {

    public StoreViewModel map(List<SkuDetailsGooglePlay> skusGooglePlay,
                              List<SkuDetailsLingvoLive> lingvoLiveSkus,
                              List<PurchaseLingvoLiveClient> purchasesClient,
                              boolean isFresh) {

        StoreViewModel storeViewModel = new StoreViewModel();
        storeViewModel.setIsFresh(isFresh);
        // Items are collected locally first because the header is derived from this full list
        // before any item is added to the view model.
        List<SkuDetailsViewModel> skus = new LinkedList<>();

        for (SkuDetailsLingvoLive lingvoLiveSku : lingvoLiveSkus) {
           // Promo SKUs need no Google Play match and get no price, length or Google Play id;
           // their title is fixed to "PROMO".
           if(lingvoLiveSku.isPromo()){
               SkuDetailsViewModel tmp = new SkuDetailsViewModel();
               tmp.setLingvoLiveId(lingvoLiveSku.getId());
               tmp.setPromoId(lingvoLiveSku.getPromoId());
               tmp.setIsAvailable(lingvoLiveSku.isAvailable());
               tmp.setIsFeatured(lingvoLiveSku.isFeatured());
               tmp.setTitle("PROMO");

               for (PurchaseLingvoLiveClient d : purchasesClient) {
                   if (d.getProductId() == lingvoLiveSku.getId().intValue()) {
                       PurchaseViewModel tmpPurchaseViewModel = new PurchaseViewModel(d, tmp);
                       tmp.addPurchase(tmpPurchaseViewModel);
                   }
               }

               skus.add(tmp);

           } else {
               // The break makes the first Google Play SKU whose id equals the LingvoLive Google
               // Play id win. A non-promo SKU with no match is dropped from the store.
               for (SkuDetailsGooglePlay skuGooglePlay : skusGooglePlay) {
                    if (skuGooglePlay.getSku().equals(lingvoLiveSku.getGooglePlayId())) {
                        SkuDetailsViewModel tmp = new SkuDetailsViewModel();
                        tmp.setGooglePlayId(skuGooglePlay.getSku());
                        tmp.setLingvoLiveId(lingvoLiveSku.getId());
                        tmp.setPrice(skuGooglePlay.getPrice());
                        tmp.setTitle(skuGooglePlay.getTitle());
                        // The length comes from the LingvoLive active-months period, and
                        // calculateDiscount picks products by this value.
                        tmp.setLength(lingvoLiveSku.getSubscriptionActiveMonthsPeriod());
                        tmp.setIsFeatured(lingvoLiveSku.isFeatured());
                        tmp.setIsAvailable(lingvoLiveSku.isAvailable());

                        for (PurchaseLingvoLiveClient d : purchasesClient) {
                            // Purchases link to the item by LingvoLive id, not Google Play id,
                            // with the SKU id unboxed by intValue.
                            if (d.getProductId() == lingvoLiveSku.getId().intValue()) {
                                PurchaseViewModel tmpPurchaseViewModel = new PurchaseViewModel(d, tmp);
                                tmp.addPurchase(tmpPurchaseViewModel);
                            }
                        }

                        skus.add(tmp);
                        break;
                    }
               }
           }
        }

        storeViewModel.setHeaderViewModel(generateHeaderViewModel(skus));

        for (SkuDetailsViewModel v : skus) {
            storeViewModel.addInAppItem(v);
        }

        // Both passes below work on the list returned by getOnlyAvailableInApps, while the header
        // above used every built item.
        calculateDiscount(storeViewModel.getOnlyAvailableInApps());
        checkSubscriptionAlreadyBought(storeViewModel.getOnlyAvailableInApps());
        return storeViewModel;
    }

    /**
     * Scans the items for the latest expiry date, starting at epoch zero, and records whether that
     * latest item is a promo with id "promocode". Offline access is true if any item has
     * purchases. A date only replaces the current one when it is strictly later, so on a tie the
     * earlier item keeps its flag. Example: a promocode item that expires after a subscription
     * item gives the promo date and isUsingPromo true; if the subscription expires later, the flag
     * ends false.
     */
    private StoreHeaderViewModel generateHeaderViewModel(@NonNull List<SkuDetailsViewModel> skus) {
        ExtendedDate defaultFreshDate = new ExtendedDate(0L);
        ExtendedDate freshestDate = defaultFreshDate;

        boolean hasSubscriptions = false;
        boolean isUsingPromo = false;

        for (SkuDetailsViewModel skuDetailsVM : skus) {

            if(skuDetailsVM.isPromo() && skuDetailsVM.getPromoId().equals("promocode")) {
                if (freshestDate.before(skuDetailsVM.getExpiaryDate())) {
                    freshestDate = skuDetailsVM.getExpiaryDate();
                    isUsingPromo = true;
                }
            } else {
                if (freshestDate.before(skuDetailsVM.getExpiaryDate())) {
                    freshestDate = skuDetailsVM.getExpiaryDate();
                    isUsingPromo = false;
                }
            }
            hasSubscriptions |= skuDetailsVM.hasPurchases();
        }

        StoreHeaderViewModel headerViewModel = new StoreHeaderViewModel();
        headerViewModel.setHasOfflineAccess(hasSubscriptions);
        headerViewModel.setExpirationDate(freshestDate);
        headerViewModel.setUsingPromo(isUsingPromo);
        return headerViewModel;
    }

    /**
     * Looks for a product with length 12 and one with length 1. If several share a length the last
     * one wins, so lengths 1, 12, 12 pick the second 12. If either is missing, no discount is set.
     * Otherwise the length-12 product gets a discount text: PremiumBannerPrice.multipleAndConvert
     * of the one-month price by 12, followed by that price's currency code.
     */
    private void calculateDiscount(List<SkuDetailsViewModel> skuDetailsVMs) {

        SkuDetailsViewModel sixMonthsProduct = null;
        SkuDetailsViewModel oneMonthProduct = null;

        for (SkuDetailsViewModel skuDetailsVM : skuDetailsVMs) {
            if (skuDetailsVM.getLength() == 12)
                sixMonthsProduct = skuDetailsVM;
            if (skuDetailsVM.getLength() == 1)
                oneMonthProduct = skuDetailsVM;
        }

        if (sixMonthsProduct == null || oneMonthProduct == null)
            return;

        String oneMonthPrice = oneMonthProduct.getPrice();
        sixMonthsProduct.setDiscount(PremiumBannerPrice.multipleAndConvert(oneMonthPrice, 12) + " "
                + PremiumBannerPrice.getCurrencyCode(oneMonthPrice));
    }

    /**
     * If current user has active purchases it will set {@link SkuDetailsViewModel#setSubscribtionAlreadyBought(boolean)}
     * to all our product view models (e.g. basic subscription, premium subscribtion...),
     * for allow user buy any of that subscribtion if user dosn't have any active purchase with such id
     * @param skuDetailsVMs - list of user`s products
     */
    private void checkSubscriptionAlreadyBought(List<SkuDetailsViewModel> skuDetailsVMs) {
        // The scan stops at the first item with purchases. With no purchases, or an empty list,
        // every item is set to false.
        boolean alreadyHasSubscription = false;
        for (SkuDetailsViewModel skuDetailsVM : skuDetailsVMs)
        {
            if(skuDetailsVM.hasPurchases())
            {
                alreadyHasSubscription= true;
                break;
            }
        }

        for (SkuDetailsViewModel skuDetailsViewModel : skuDetailsVMs) {
           skuDetailsViewModel.setSubscribtionAlreadyBought(alreadyHasSubscription);
        }
    }

}
