/*
 * Keeps mSelected as an in-memory cache of the selection, loaded lazily on first use and written
 * back in full after each change. Every public method is synchronized on the instance, so callers
 * on different threads see one consistent list. Each mutator first calls getSelectedFeedLangs to
 * make sure the cache exists, then find matches by language id. It then edits the cached item in
 * place and calls save, which rewrites the count plus each index's id and checked flag.
 */
package com.mitavik.mobile.lingvolive.lang.feedlang;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.feed.FeedLanguage;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages the feed is filtered by: an ordered selection of languages, each shown (checked)
 * or hidden. The selection is kept in its own storage; with nothing stored it starts with this
 * data's default source and target languages, both checked. Languages are matched by id, and
 * callers always get copies, so flipping a returned item does not change the stored one.
 */
public class FeedLangData extends LangDataImpl {

    /**
     * Number of stored entries; reading -1, the default, means nothing was ever saved.
     */
    private static final String KEY_SIZE_SELECTED = "com.mitavik.mobile.lingvolive.feedlang.SIZE_SELECTED";

    /**
     * Prefix to which the entry index is appended, giving one key per position: index 0, index 1
     * and so on.
     */
    private static final String KEY_LANG_ID_SELECTED = "com.mitavik.mobile.lingvolive.feedlang.LANG_ID_SELECTED";

    private static final String KEY_CHECKED_SELECTED = "com.mitavik.mobile.lingvolive.feedlang.CHECKED_SELECTED";

    /**
     * Null until the first load, then the one list that mutators change in place; it is never
     * handed to callers.
     */
    private List<FeedLanguage> mSelected;

    public FeedLangData() {
        super("feedlangs");
    }

    /**
     * Reads the selection again from storage. Stored ids missing from the language list are left
     * out.
     */
    @NonNull
    public synchronized List<FeedLanguage> loadSelectedLangs() {
        final Language[] langs = getLangs();
        final int size = storage.get(KEY_SIZE_SELECTED, -1);
        final List<FeedLanguage> selected = new ArrayList<>();
        // Nothing saved yet: starts from the default source and target, both checked. The defaults
        // are not written, so they reach storage only with the first change.
        if (size == -1) {
            selected.add(new FeedLanguage(getSourceLang(), true));
            final Language target = getTargetLang();
            // When source and target share an id only one entry is added, so the selection holds
            // no duplicates.
            if (target.getLangId() != getSourceLang().getLangId()) {
                selected.add(new FeedLanguage(target, true));
            }
        } else {
            for (int i = 0; i < size; i++) {
                // A stored id that search does not find among the current languages is skipped, so
                // the next save writes the shorter selection.
                final Language lang = Language.search(storage.get(KEY_LANG_ID_SELECTED + i, 0), langs);
                if (lang != null) {
                    // A missing checked flag reads as checked.
                    selected.add(new FeedLanguage(lang, storage.get(KEY_CHECKED_SELECTED + i, true)));
                }
            }
        }
        mSelected = selected;
        // Callers get copies so they cannot edit the cache without going through save.
        return copy(mSelected);
    }

    @NonNull
    public synchronized List<FeedLanguage> getSelectedFeedLangs() {
        if (mSelected == null) {
            loadSelectedLangs();
        }
        return copy(mSelected);
    }

    /**
     * The checked languages of the selection, in its order.
     */
    @NonNull
    public synchronized List<Language> getSelectedActivatedLangs() {
        final List<Language> result = new ArrayList<>();
        for (final FeedLanguage lang : getSelectedFeedLangs()) {
            if (lang.isChecked()) {
                // Turns the id back into the full Language from getLangs; ids no longer listed are
                // skipped.
                final Language language = Language.search(lang.getLangId(), getLangs());
                if (language != null) {
                    result.add(language);
                }
            }
        }
        return result;
    }

    /**
     * Adds a language not yet selected at the top, or gives a selected one the checked state of
     * {@code lang}. Returns true when the selection changed.
     */
    public synchronized boolean addOrUpdateSelectedLangs(@NonNull final FeedLanguage lang) {
        // Called only to load mSelected; find reads the field directly.
        getSelectedFeedLangs();
        final FeedLanguage stored = find(lang);
        if (stored == null) {
            // Inserted at index 0, so the newest language comes first. A fresh FeedLanguage is
            // stored, never the caller's object.
            mSelected.add(0, new FeedLanguage(lang, lang.isChecked()));
        } else if (stored.isChecked() != lang.isChecked()) {
            stored.setChecked(lang.isChecked());
        } else {
            // Same id and same checked state: nothing changed, so save is skipped.
            return false;
        }
        save();
        return true;
    }

    public synchronized boolean hasSelectedLang(@NonNull final FeedLanguage lang) {
        getSelectedFeedLangs();
        return find(lang) != null;
    }

    /**
     * True when {@code lang} may be removed or hidden without leaving the feed with no checked
     * language: it is hidden already, or another selected language is checked.
     */
    public synchronized boolean hasRemoveOrDisabledLang(@NonNull final FeedLanguage lang) {
        getSelectedFeedLangs();
        final FeedLanguage stored = find(lang);
        // Example: A checked, B unchecked. Asking about A returns false because no other language
        // is checked; asking about B returns true because it is already hidden.
        if (stored == null || !stored.isChecked()) {
            return true;
        }
        for (final FeedLanguage other : mSelected) {
            // Compares by identity with the stored entry, since ids in the selection are unique.
            if (other != stored && other.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flips the checked state of the selected language with the id of {@code lang}.
     */
    public synchronized void switchLang(@NonNull final FeedLanguage lang) {
        getSelectedFeedLangs();
        final FeedLanguage stored = find(lang);
        // An id not in the selection changes nothing and writes nothing.
        if (stored != null) {
            stored.setChecked(!stored.isChecked());
            save();
        }
    }

    /**
     * True when every language of the list is selected.
     */
    public synchronized boolean hasAllSelectedLangs() {
        // Compares counts only: with 3 languages listed and 3 selected it returns true. It relies
        // on the selection never holding an id twice.
        return getSelectedFeedLangs().size() >= getLangs().length;
    }

    public synchronized void deleteSelectedLangs(@NonNull final FeedLanguage lang) {
        getSelectedFeedLangs();
        final FeedLanguage stored = find(lang);
        if (stored != null) {
            // Removes the stored instance found by id, so the caller's copy need not be the same
            // object.
            mSelected.remove(stored);
            save();
        }
    }

    private FeedLanguage find(@NonNull final FeedLanguage lang) {
        for (final FeedLanguage stored : mSelected) {
            if (stored.getLangId() == lang.getLangId()) {
                return stored;
            }
        }
        return null;
    }

    private void save() {
        final int size = mSelected.size();
        // Entries past the new size from an earlier, longer save stay in storage but are never
        // read, because load stops at the stored size.
        storage.put(KEY_SIZE_SELECTED, size);
        for (int i = 0; i < size; i++) {
            final FeedLanguage lang = mSelected.get(i);
            storage.put(KEY_LANG_ID_SELECTED + i, lang.getLangId());
            storage.put(KEY_CHECKED_SELECTED + i, lang.isChecked());
        }
    }

    @NonNull
    private static List<FeedLanguage> copy(@NonNull final List<FeedLanguage> langs) {
        final List<FeedLanguage> result = new ArrayList<>(langs.size());
        for (final FeedLanguage lang : langs) {
            result.add(new FeedLanguage(lang, lang.isChecked()));
        }
        return result;
    }
}
