/*
 * Reads and writes the offline search history kept in Realm as OfflineHistoryItem rows. Reads
 * return Rx streams of plain SearchResponse copies. Writes go through RealmHelper.sandboxSaved and
 * are synchronized on this instance. New searches are stored as not uploaded, uploadAll flips them
 * to uploaded, and remove trims the oldest uploaded rows down to a kept count. Each text keeps a
 * single row, because add and addAll first delete any stored row with the same text.
 */
package com.mitavik.mobile.lingvolive.slovnik.history;

import android.support.annotation.NonNull;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

public class OfflineHistoryInteractor {

    private static final String TAG = OfflineHistoryInteractor.class.getSimpleName();

    public OfflineHistoryInteractor() {
    }

    /**
     * Fetching the SearchResponses of the language pair from database.
     */
    public Observable<SearchResponse> get(@NonNull CLanguagePair aLanguages) {
        // Matches both directions of the pair and both same-language pairs. For heading id 1 and
        // content id 2 it returns rows (1,2), (2,1), (1,1) and (2,2), newest first.
        return RealmHelper.sandboxObservable(realm -> {
            RealmResults<OfflineHistoryItem> result = realm.where(OfflineHistoryItem.class)
                    .beginGroup()
                    .beginGroup()
                    .equalTo("sourceLanguageId", aLanguages.HeadingsLangId.Id)
                    .equalTo("targetLanguageId", aLanguages.ContentsLangId.Id)
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("sourceLanguageId", aLanguages.ContentsLangId.Id)
                    .equalTo("targetLanguageId", aLanguages.HeadingsLangId.Id)
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("sourceLanguageId", aLanguages.HeadingsLangId.Id)
                    .equalTo("targetLanguageId", aLanguages.HeadingsLangId.Id)
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("sourceLanguageId", aLanguages.ContentsLangId.Id)
                    .equalTo("targetLanguageId", aLanguages.ContentsLangId.Id)
                    .endGroup()
                    .endGroup()
                    .sort("updatedTime", Sort.DESCENDING)
                    .findAll();

            // Conversion happens inside the callback so no live Realm object leaves it; flatMap
            // then emits the list one item at a time.
            return OfflineHistoryItem.convertToSearchResponse(result);
        }).flatMap(Observable::from);
    }

    public Observable<SearchResponse> getOnlyNotUploaded() {
        return RealmHelper.sandboxObservable(realm -> {
            RealmResults<OfflineHistoryItem> result =
                    realm.where(OfflineHistoryItem.class)
                            .equalTo("isUploaded", false)
                            .findAll();
            return OfflineHistoryItem.convertToSearchResponse(result);
        }).flatMap(Observable::from);
    }

    public Observable<String> getLastOnlineItem() {
        return RealmHelper.sandboxObservable(realm -> {
            RealmResults<OfflineHistoryItem> all =
                    realm.where(OfflineHistoryItem.class)
                            .equalTo("isUploaded", true)
                            .sort("updatedTime", Sort.DESCENDING)
                            .findAll();
            // With no uploaded rows, a new unsaved item supplies the value, so the stream emits
            // its unset updatedTime, which is null.
            OfflineHistoryItem result = all.isEmpty() ? new OfflineHistoryItem() : all.get(0);
            return result.getUpdatedTime();
        });
    }

    private void add(@NonNull Realm aRealm, @NonNull OfflineHistoryItem aItem) {
        Logger.d(TAG, "OfflineHistory: create = " + aItem.getText() + " " + aItem.getUpdatedTime());
        // Any row with the same text is deleted first, so repeating a search moves it to its new
        // timestamp instead of duplicating it.
        RealmResults<OfflineHistoryItem> equal = aRealm.where(OfflineHistoryItem.class)
                .equalTo("text", aItem.getText())
                .findAll();
        if (!equal.isEmpty()) {
            equal.deleteAllFromRealm();
        }
        // A new or repeated search always counts as not uploaded.
        aItem.setUploaded(false);
        // updatedTime is the primary key, so an existing row with the same timestamp is
        // overwritten rather than rejected.
        aRealm.copyToRealmOrUpdate(aItem);
    }

    /**
     * Adding one OfflineHistoryItem to a database.
     */
    public synchronized void add(@NonNull OfflineHistoryItem aItem) {
        RealmHelper.sandboxSaved(notSanboxedRealm -> add(notSanboxedRealm, aItem));
    }

    /**
     * Adding a list of OfflineHistoryItems to a database(delete if equals).
     */
    public synchronized void addAll(@NonNull List<OfflineHistoryItem> aItems) {
        RealmHelper.sandboxSaved(realm -> {
            // Unlike add, items keep the isUploaded value they arrive with. Two list items with
            // the same text and different timestamps are both kept, because deletion only looks at
            // rows already stored.
            for (OfflineHistoryItem item : aItems) {
                delIfEqual(realm, item);
            }
            Logger.d(TAG, "OfflineHistory: addAll: " + aItems.size());
            realm.copyToRealmOrUpdate(aItems);
        });
    }

    private void delIfEqual(@NonNull Realm aRealm, @NonNull OfflineHistoryItem aItem) {
        RealmResults<OfflineHistoryItem> equal = aRealm.where(OfflineHistoryItem.class)
                .equalTo("text", aItem.getText())
                .findAll();
        Logger.d(TAG, "OfflineHistory: delete if equal " + (equal.isEmpty() ? "FALSE: " : "TRUE: ")
                + aItem.getText() + " " + aItem.getUpdatedTime());
        if (!equal.isEmpty()) {
            equal.deleteAllFromRealm();
        }
    }

    /**
     * Deleting the oldest uploaded items from database, keeping the given count.
     */
    public synchronized void remove(int anOfflinePopularint) {
        RealmHelper.sandboxSaved(realm -> {
            RealmResults<OfflineHistoryItem> onlyUploaded =
                    realm.where(OfflineHistoryItem.class)
                            .equalTo("isUploaded", true)
                            .sort("updatedTime", Sort.ASCENDING)
                            .findAll();

            // Example: 10 uploaded rows with a kept count of 7 give 3, so the three oldest go. A
            // count at or below the kept count gives zero or less, and nothing is deleted. Rows
            // not yet uploaded are neither counted nor removed.
            int toDelCounter = onlyUploaded.size() - anOfflinePopularint;
            Logger.d(TAG, "OfflineHistory: remove = " + toDelCounter + " all = " + onlyUploaded.size());
            // Index 0 is read on each pass, relying on the sorted results dropping each deleted
            // row so the next oldest moves up; the size check stops at an empty list.
            while (--toDelCounter >= 0) {
                if (onlyUploaded.size() > 0)
                    onlyUploaded.get(0).deleteFromRealm();
            }
        });
    }

    /**
     * Set all not uploaded items as uploaded.
     */
    public synchronized void uploadAll() {
        RealmHelper.sandboxSaved(realm -> {
            RealmResults<OfflineHistoryItem> notUploaded =
                    realm.where(OfflineHistoryItem.class)
                            .equalTo("isUploaded", false)
                            .findAll();

            int upCounter = notUploaded.size();
            Logger.d(TAG, "OfflineHistory: uploaded = " + upCounter);
            // Each row set to uploaded no longer matches the query, so index 0 moves on; upCounter
            // caps the passes at the starting count.
            while (--upCounter >= 0) {
                if (notUploaded.size() > 0)
                    notUploaded.get(0).setUploaded(true);
            }
        });
    }

    /**
     * Removing all from database.
     */
    public synchronized void clearAll() {
        RealmHelper.sandboxSaved(realm -> {
            // Deletes every history row, uploaded or not.
            realm.delete(OfflineHistoryItem.class);
        });
    }
}
