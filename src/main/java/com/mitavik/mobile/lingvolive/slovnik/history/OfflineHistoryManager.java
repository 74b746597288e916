/*
 * Wraps an OfflineHistoryInteractor created in the constructor and passes reads, removal, upload
 * and clearing straight through to it. The only logic here is in the two add methods. They convert
 * each SearchResponse to an OfflineHistoryItem and set its uploaded flag. Items added as a list
 * are stored as already uploaded. A single item is stored as not yet uploaded and stamped with the
 * current UTC time.
 */
package com.mitavik.mobile.lingvolive.slovnik.history;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OfflineHistoryManager {

    private OfflineHistoryInteractor mOfflineHistory;

    public OfflineHistoryManager() {
        mOfflineHistory = new OfflineHistoryInteractor();
    }

    public Observable<SearchResponse> get(@NonNull CLanguagePair direction) {
        return mOfflineHistory.get(direction);
    }

    public Observable<SearchResponse> getOnlyNotUploaded() {
        return mOfflineHistory.getOnlyNotUploaded();
    }

    public Observable<String> getLastOnlineItem() {
        return mOfflineHistory.getLastOnlineItem();
    }

    /**
     * Every converted item is marked uploaded, and the whole list goes to the interactor in one
     * addAll call. An empty input list still reaches addAll, just with no items, since there is no
     * early return.
     */
    public void addAll(@NonNull List<SearchResponse> searchResponseList) {
        List<OfflineHistoryItem> offlineHistoryItemList = new ArrayList<>();
        for (SearchResponse searchResponse : searchResponseList) {
            OfflineHistoryItem offlineHistoryItem = SearchResponse.convertToOfflineHistoryItem(searchResponse);
            offlineHistoryItem.setUploaded(true);
            offlineHistoryItemList.add(offlineHistoryItem);
        }
        mOfflineHistory.addAll(offlineHistoryItemList);
    }

    /**
     * Unlike addAll, this path owns the timestamp and leaves the item marked as not uploaded, so
     * it is among the items the getOnlyNotUploaded accessor exposes.
     */
    public void addWithCurrentTime(@NonNull SearchResponse searchResponse) {
        OfflineHistoryItem offlineHistoryItem = SearchResponse.convertToOfflineHistoryItem(searchResponse);
        offlineHistoryItem.setUpdatedTime(TimeUtils.nowUTC());
        offlineHistoryItem.setUploaded(false);
        // An item with neither Lingvo nor social translations is dropped without notice, so a
        // lookup that found nothing leaves no history entry.
        if (!TextUtils.isEmpty(offlineHistoryItem.getLingvoTranslations())
                || !TextUtils.isEmpty(offlineHistoryItem.getSocialTranslations())) {
            mOfflineHistory.add(offlineHistoryItem);
        }
    }

    public void remove() {
        mOfflineHistory.remove(200);
    }

    public void uploadAll() {
        mOfflineHistory.uploadAll();
    }

    /**
     * Clear all offline history items
     */
    public void clearAll() {
        mOfflineHistory.clearAll();
    }
}
