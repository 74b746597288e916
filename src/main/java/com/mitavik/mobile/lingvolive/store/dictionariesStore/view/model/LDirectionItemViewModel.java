/*
 * Describes one language direction for the dictionaries store, given as a source and a target
 * engine language id together with the dictionaries that belong to it. Display names and
 * abbreviations are looked up on each call through the LangData list; getName, compareTo and
 * getDirectionDescription build on those lookups. getUniqueId is derived from the id pair alone,
 * while size and isUnidirectional read only the dictionary list.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class LDirectionItemViewModel implements UniqueIdCallback, Comparable<LDirectionItemViewModel> {

    private String id;
    private int to;
    private int from;
    private List<LDirectionDictionaryViewModel> dictionaries = new ArrayList<>();
    private boolean isPartiallyDownloaded = false;
    private LangData mLangData = new LangDataImpl();


    public LDirectionItemViewModel() {
    }

    /**
     * Maps the engine id with LanguageUtils.fromEngineId, then searches the known languages. When
     * nothing matches, the raw id is returned as text, so an unresolved source id 5 gives "5".
     */
    public String getNameFrom() {
        Language language = Language.search(LanguageUtils.fromEngineId(getFrom()), mLangData.getLangs());
        if (language == null) {
            return String.valueOf(getFrom());
        }
        return language.getLocalizedName();
    }

    public String getNameTo() {
        Language language = Language.search(LanguageUtils.fromEngineId(getTo()), mLangData.getLangs());
        if (language == null) {
            return String.valueOf(getTo());
        }
        return language.getLocalizedName();
    }

    public String getAbbrevFrom() {
        return Language.toLocalizedAbbrev(mLangData, getFrom());
    }

    public String getAbbrevTo() {
        return Language.toLocalizedAbbrev(mLangData, getTo());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getName() {
        return String.format("%s - %s", getNameFrom(), getNameTo());
    }

    public List<LDirectionDictionaryViewModel> getDictionaries() {
        return dictionaries;
    }

    public void setDictionaries(List<LDirectionDictionaryViewModel> dictionaries) {
        this.dictionaries = dictionaries;
    }

    public boolean isPartiallyDownloaded() {
        return isPartiallyDownloaded;
    }

    public void setPartiallyDownloaded(boolean partiallyDownloaded) {
        isPartiallyDownloaded = partiallyDownloaded;
    }

    @Override
    public int compareTo(@NonNull LDirectionItemViewModel another) {
        // Orders directions by localized source name only, so two directions from the same
        // language compare as equal whatever their targets are.
        return getNameFrom().compareTo(another.getNameFrom());
    }

    /**
     * Derived from the id pair only. For example, from 1 to 2 gives (17 + 1) * 31 + 2 = 560, while
     * from 2 to 1 gives 590, so the two opposite directions get different ids. Large ids overflow
     * int silently.
     */
    public int getUniqueId() {
        int result = 17 + getFrom();
        result = 31 * result + getTo();
        return result;
    }

    /**
     * A one-element array holds the running total because the lambda cannot reassign a local
     * variable. An empty dictionary list gives 0.0.
     */
    public double size() {
        final double[] result = {0.0d};
        Stream.of(dictionaries)
                .forEach(dictionaryViewModel -> {
                    result[0] += dictionaryViewModel.getSize();
                });
        return result[0];
    }

    /**
     * Returns false when source equals target. Otherwise it is true when every dictionary starts
     * at this direction's source, or when every dictionary ends at it. allMatch is true on an
     * empty list, so a direction with no dictionaries and differing ids counts as unidirectional.
     */
    public boolean isUnidirectional() {
        if (from == to) return false;

        return Stream.of(dictionaries)
                .allMatch(dictionaryViewModel -> dictionaryViewModel.getFrom() == from) ||
                Stream.of(dictionaries)
                        .allMatch(dictionaryViewModel -> dictionaryViewModel.getTo() == from);
    }

    public String getDirectionDescription() {
        return String.format("%s-%s", getAbbrevFrom(), getAbbrevTo());
    }
}
