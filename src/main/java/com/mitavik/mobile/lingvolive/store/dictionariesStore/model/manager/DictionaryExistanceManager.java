/*
 * Checks for and deletes the on-disk files of the dictionaries in a language direction. Each
 * dictionary id maps to one path per suffix in EXT_DICTIONARIES, under the dictionaries folder.
 * The public methods share the same private checks. Some defer them into an Observable via
 * fromCallable, so the file I/O runs when and where the subscriber subscribes. The instant variant
 * runs them synchronously on the caller's thread.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager;

import android.util.Log;

import com.mitavik.mobile.lingvolive.engine.utils.EnginePathUtils;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionDictionary;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;

import java.io.File;
import java.util.List;

import rx.Observable;

public class DictionaryExistanceManager
{
    private static final String TAG = "DictionaryExistanceManager";

    private static final String FOLDER_DICTIONARIES = EnginePathUtils.DICTIONARIES_DIR;
    /**
     * Every dictionary id is probed with both suffixes; for example, id abc gives abc.lsd and
     * abc_abrv.lsd in the folder.
     */
    private static final String[] EXT_DICTIONARIES = new String[]{
            ".lsd",
            "_abrv.lsd"
    };

    public Observable<Boolean> isHalfDownloaded(LDirectionItem directionItem)
    {
        return Observable.fromCallable(() -> checkPartiallyDownloaded(directionItem.getDictionaryList()));
    }

    public boolean isHalfDownloadedInstant(LDirectionItem directionItem)
    {
        return checkPartiallyDownloaded(directionItem.getDictionaryList());
    }

    public Observable<Void> removeDictionaries(LDirectionItem directionItem)
    {
        return Observable.fromCallable(() -> {
            // Emits a single null once every deletion has been attempted. A file that cannot be
            // deleted is only logged, not raised as an error.
            removeDictionaries(directionItem.getDictionaryList());
            return null;
        });
    }

    // True when some dictionary files exist and others are missing
    private boolean checkPartiallyDownloaded(List<LDirectionDictionary> dictionaryList)
    {
        boolean somePresentFlag = false;
        boolean someRemovedFlag = false;
        boolean someExists;
        for (LDirectionDictionary dictionary : dictionaryList)
            for (String ext : EXT_DICTIONARIES) {
                someExists = checkDictionaryExistance(dictionary, ext);
                somePresentFlag |= someExists;
                someRemovedFlag |= !someExists;
            }
        // An empty list, a complete set or an absent set all return false. For example, two
        // dictionaries with three of their four files present give true.
        return somePresentFlag && someRemovedFlag;
    }

    private boolean checkDictionaryExistance(LDirectionDictionary dictionary, String ext)
    {
        // The path is built by plain concatenation, so it relies on FOLDER_DICTIONARIES ending
        // with a path separator.
        return new File(FOLDER_DICTIONARIES + dictionary.getId() + ext).exists();
    }

    private boolean removeDictionaries(List<LDirectionDictionary> dictionaryList)
    {
        boolean removeSuccess = true;
        for (LDirectionDictionary dictionary : dictionaryList)
            for (String ext : EXT_DICTIONARIES)
                removeSuccess &= removeDictionary(dictionary, ext);

        return removeSuccess;
    }

    private boolean removeDictionary(LDirectionDictionary dictionary, String ext)
    {
        File dictionaryFile = new File(FOLDER_DICTIONARIES + dictionary.getId() + ext);
        // A missing file counts as success, so a half-downloaded set still reports true once every
        // present file is deleted.
        if (dictionaryFile.exists()) {
            if (!dictionaryFile.delete()) {
                Log.w(TAG, "Cannot remove file" + dictionaryFile.getName());
                return false;
            }
        }

        return true;
    }
}
