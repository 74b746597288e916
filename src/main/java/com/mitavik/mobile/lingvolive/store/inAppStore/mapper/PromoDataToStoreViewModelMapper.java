/*
 * Builds a store view model that holds only promo items, with no Google Play data, header,
 * discount or already-bought flag. Each promo SKU becomes an item titled "PROMO" that carries its
 * ids and availability. The client purchases whose product id equals the SKU id are attached to
 * that item.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.mapper;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.PurchaseViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreViewModel;

import java.util.ArrayList;
import java.util.List;

public class PromoDataToStoreViewModelMapper {

    public StoreViewModel map(List<SkuDetailsLingvoLive> lingvoLiveSkus,
                              List<PurchaseLingvoLiveClient> purchasesClient,
                              boolean isFresh) {

        StoreViewModel storeViewModel = new StoreViewModel();
        storeViewModel.setIsFresh(isFresh);
        List<PurchaseViewModel> purchaseViewModels = new ArrayList<>();

        // Non-promo SKUs are skipped entirely, and items are added in the order of the input list.
        for (SkuDetailsLingvoLive sku : lingvoLiveSkus) {

               if(sku.isPromo()){
                   SkuDetailsViewModel tmp = new SkuDetailsViewModel();
                   tmp.setLingvoLiveId(sku.getId());
                   tmp.setPromoId(sku.getPromoId());
                   tmp.setIsAvailable(sku.isAvailable());
                   tmp.setIsFeatured(sku.isFeatured());
                   tmp.setTitle("PROMO");

                   for (PurchaseLingvoLiveClient d : purchasesClient) {
                       // The SKU id is unboxed with intValue and compared to the purchase's
                       // product id. Every matching purchase is attached, so several purchases of
                       // one SKU give one item with several purchases.
                       if (d.getProductId() == sku.getId().intValue()) {
                           PurchaseViewModel tmpPurchaseViewModel = new PurchaseViewModel(d, tmp);
                           purchaseViewModels.add(tmpPurchaseViewModel);
                           tmp.addPurchase(tmpPurchaseViewModel);
                       }
                   }

                   storeViewModel.addInAppItem(tmp);
               }

        }

        return storeViewModel;
    }
}
