/*
 * Picks the next store banner by reading a request counter from the injected Storage, writing back
 * the counter plus one, and mapping the counter's parity to a drawable and string resource pair.
 * Because the counter is persisted, the rotation carries on across app restarts.
 */
package com.mitavik.mobile.lingvolive.store.banners.logic;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.storage.Storage;

public class BannerManager {

    /**
     * Storage key holding how many banners have been requested so far.
     */
    private static final String KEY_COUNT = "BANNER_MANAGER_KEY_COUNT";
    private Storage mStorage;

    public BannerManager(Storage storage) {
        mStorage = storage;
    }

    public BannerViewModel getNextCardResource() {
        // The default of 0 makes the offline banner come first. Example: a stored 3 writes back 4,
        // and 3 % 2 = 1 picks the dictionaries banner.
        int count = mStorage.get(KEY_COUNT, 0);
        mStorage.put(KEY_COUNT, count + 1);
        int image = 0;
        int strings;
        // Alternate between the two banners on each request
        switch (count % 2) {
            case 0:
                image = R.drawable.store_banner_offline;
                strings = R.string.store_banner_text_offline;
                break;
            case 1:
                image = R.drawable.store_banner_dictionaries;
                strings = R.string.store_banner_text_dictionaries;
                break;
            // Reached only for a negative count, for example after count + 1 wraps past
            // Integer.MAX_VALUE, since -1 % 2 is -1; both ids are then 0.
            default:
                strings = 0;
                break;
        }
        return new BannerViewModel(image, strings);
    }
}
