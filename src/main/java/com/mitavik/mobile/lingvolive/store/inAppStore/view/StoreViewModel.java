/*
 * Keeps the list of store items and the header model for the store screen, and rebuilds their
 * purchase-related state from a fresh purchase list in updatePurchases. The filtered views of the
 * list, hasOfflineAccess and getGooglePlayIdForId answer from the items' current purchases, so
 * they are only as fresh as the last updatePurchases call. The whole model, header included, goes
 * into a Parcel.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.StoreHeaderViewModel;
import com.mitavik.mobile.lingvolive.utils.ExtendedDate;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * What the store screen shows: its items with the user's purchases, and the header.
 */
public class StoreViewModel implements Parcelable {
    private List<SkuDetailsViewModel> mInApps;
    private StoreHeaderViewModel mHeaderViewModel = StoreHeaderViewModel.getDefault();
    private boolean mIsFresh;
    private boolean mNewPurchased;

    public StoreViewModel() {
        mInApps = new ArrayList<>();
    }

    public StoreViewModel(List<SkuDetailsViewModel> inApps) {
        // Copies into a new list, so adding to the caller's list later does not change this model.
        mInApps = new ArrayList<>(inApps);
    }

    public void addInAppItem(SkuDetailsViewModel item) {
        mInApps.add(item);
    }

    /**
     * The items on offer, together with promos the user holds that are no longer offered.
     */
    public List<SkuDetailsViewModel> getOnlyAvailableInApps() {
        // Example: an unavailable Google Play item with a purchase is dropped, while an
        // unavailable promo with a purchase stays.
        return Stream.of(mInApps)
                .filter(item -> item.isAvailable() || (item.isPromo() && item.hasPurchases()))
                .collect(Collectors.toList());
    }

    public boolean hasAvailableInApps() {
        return !getOnlyAvailableInApps().isEmpty();
    }

    public boolean hasOfflineAccess() {
        // Looks at every item, offered or not, so a held promo that is no longer offered still
        // counts.
        return Stream.of(mInApps).anyMatch(SkuDetailsViewModel::hasPurchases);
    }

    /**
     * @return the Google Play SKU of the item with this LingvoLive id, or null
     */
    public String getGooglePlayIdForId(int lingvoLiveId) {
        for (SkuDetailsViewModel item : mInApps) {
            // The first item with this id and a Google Play id wins; items without one are
            // skipped.
            if (item.getLingvoLiveId() == lingvoLiveId && item.getGooglePlayId() != null) {
                return item.getGooglePlayId().sku();
            }
        }
        return null;
    }

    /**
     * Puts each purchase under the item of its product, then brings the header and the
     * already-bought flags up to date, by the same rules the store mapper uses.
     */
    public void updatePurchases(List<PurchaseLingvoLiveClient> purchases) {
        for (SkuDetailsViewModel item : mInApps) {
            item.clearPurchases();
            // With a null list every item is left with no purchases.
            if (purchases == null) {
                continue;
            }
            for (PurchaseLingvoLiveClient purchase : purchases) {
                if (purchase.getProductId() == item.getLingvoLiveId()) {
                    item.addPurchase(new PurchaseViewModel(purchase, item));
                }
            }
        }

        ExtendedDate freshestDate = new ExtendedDate(0L);
        boolean isUsingPromo = false;
        for (SkuDetailsViewModel item : mInApps) {
            // The header takes the latest expiry over all items, and isUsingPromo follows
            // whichever item holds that date: true only when it is a promo with id "promocode".
            // The isPromo check runs first, so equals is never called on a null promo id.
            if (freshestDate.before(item.getExpiaryDate())) {
                freshestDate = item.getExpiaryDate();
                isUsingPromo = item.isPromo() && item.getPromoId().equals("promocode");
            }
        }
        mHeaderViewModel.setHasOfflineAccess(hasOfflineAccess());
        mHeaderViewModel.setExpirationDate(freshestDate);
        mHeaderViewModel.setUsingPromo(isUsingPromo);

        List<SkuDetailsViewModel> available = getOnlyAvailableInApps();
        // Example: if any offered item has a purchase, every offered item is marked already
        // bought, the bought one included; with no purchases all of them are marked false.
        boolean alreadyHasSubscription = Stream.of(available).anyMatch(SkuDetailsViewModel::hasPurchases);
        for (SkuDetailsViewModel item : available) {
            item.setSubscribtionAlreadyBought(alreadyHasSubscription);
        }
    }

    public StoreHeaderViewModel getHeaderViewModel() {
        return mHeaderViewModel;
    }

    public void setHeaderViewModel(StoreHeaderViewModel headerViewModel) {
        mHeaderViewModel = headerViewModel;
    }

    public void setIsFresh(boolean isFresh) {
        mIsFresh = isFresh;
    }

    public boolean isNewPurchased() {
        return mNewPurchased;
    }

    public void setNewPurchased(boolean newPurchased) {
        mNewPurchased = newPurchased;
    }

    protected StoreViewModel(Parcel in) {
        // Reads in the same order writeToParcel writes.
        mInApps = in.createTypedArrayList(SkuDetailsViewModel.CREATOR);
        mHeaderViewModel = in.readParcelable(StoreHeaderViewModel.class.getClassLoader());
        mIsFresh = in.readByte() != 0;
        mNewPurchased = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mInApps);
        dest.writeParcelable(mHeaderViewModel, flags);
        dest.writeByte(mIsFresh ? (byte) 1 : (byte) 0);
        dest.writeByte(mNewPurchased ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreViewModel> CREATOR = new Creator<StoreViewModel>() {
        @Override
        public StoreViewModel createFromParcel(Parcel in) {
            return new StoreViewModel(in);
        }

        @Override
        public StoreViewModel[] newArray(int size) {
            return new StoreViewModel[size];
        }
    };
}
