/*
 * Stores the chosen source and target dictionary languages, plus the recently used languages for
 * each, as language ids in the inherited storage, and resolves those ids against a language list
 * loaded for the current server locale. getLangs fills the cached mList, and the other getters
 * call it when mList is null before they match stored ids. An id that no longer matches falls back
 * to a default language, and that default's id is written back to storage. Change notices go to
 * static listener lists shared by every instance: list listeners on a locale change, source or
 * target listeners when one language really changes, and pair listeners when both are written
 * together.
 */
package com.mitavik.mobile.lingvolive.lang;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.data.AbstractLocaleAwareData;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;
import com.mitavik.mobile.lingvolive.utils.ServerData;
import com.mitavik.mobile.lingvolive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LangDataImpl extends AbstractLocaleAwareData implements LangData {

    private final static String POPULAR_LANG = LangAbbrev.EN.name();

    private final static String[] POPULAR_LANGS = {LangAbbrev.FR.name(), LangAbbrev.DE.name(), LangAbbrev.ES.name(), LangAbbrev.RU.name()};

    /**
     * Every storage key is built from the fixed string returned by getPrefix, not from the prefix
     * passed to a constructor.
     */
    private final String KEY_SIZE = getPrefix() + ".SIZE";

    private final String KEY_LANG_ID = getPrefix() + ".LANG_ID";

    private final String KEY_LOCALIZED_NAME = getPrefix() + ".LOCALIZED_NAME";

    private final String KEY_ABBREV = getPrefix() + ".ABBREV";

    // Cache
    private final String KEY_HAS_CACHE = getPrefix() + ".KEY_HAS_CACHE";

    private final String KEY_SOURCE_LANG = getPrefix() + ".SOURCE_LANG";

    private final String KEY_TARGET_LANG = getPrefix() + ".TARGET_LANG";

    /**
     * Each history is stored as a count under the size key, plus one id per position under the id
     * key with the index appended, for example the id key followed by 0, then by 1.
     */
    private final String KEY_SIZE_HISTORY_SOURCE = getPrefix() + ".SIZE_HISTORY_SOURCE";

    private final String KEY_SIZE_HISTORY_TARGET = getPrefix() + ".SIZE_HISTORY_TARGET";

    private final String KEY_LANG_ID_HISTORY_SOURCE = getPrefix() + ".LANG_ID_HISTORY_SOURCE";

    private final String KEY_LANG_ID_HISTORY_TARGET = getPrefix() + ".LANG_ID_HISTORY_TARGET";

    /**
     * Cached language list for the current locale. getLangs replaces it, and every id lookup in
     * this class runs against it.
     */
    private Language[] mList;

    /**
     * The listener lists are static, so every instance adds to and notifies the same lists. Each
     * list is created on first add, which makes a remove before any add do nothing.
     */
    private static List<OnChangedListLangsListener> sOnLangListener;

    private static List<OnChangedSourceLangListener> sOnChangedSourceLangListener;

    private static List<OnChangedTargetLangListener> sOnChangedTargetLangListener;

    private static List<OnChangedLangsListener> sOnChangedLangsListener;

    public LangDataImpl() {
        super("langs");
    }

    public LangDataImpl(@NonNull final String prefix) {
        super(prefix);
    }

    protected Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    /**
     * Picks the language array stored under this locale in the server data map. Subclasses can
     * override it, and getDefaultLocale, to supply other data.
     */
    protected Language[] getServerLangs(@NonNull final String locale) {
        return (Language[]) ServerData.getLanguages(LingvoLiveApplication.getContext()).get(locale);
    }

    @Override
    public void addLangListener(@NonNull final OnChangedListLangsListener listener) {
        // Создаём список при необходимости
        if (sOnLangListener == null) {
            // ArrayList keeps duplicates, so a listener added twice is notified twice, and one
            // remove takes away only one copy.
            sOnLangListener = new ArrayList<>();
        }
        // Добавляем слушателя
        sOnLangListener.add(listener);
    }

    @Override
    public void removeLangListener(@NonNull final OnChangedListLangsListener listener) {
        if (sOnLangListener != null) {
            sOnLangListener.remove(listener);
        }
    }

    @Override
    public void addChangedSourceLangListener(@NonNull final OnChangedSourceLangListener listener) {
        if (sOnChangedSourceLangListener == null) {
            sOnChangedSourceLangListener = new ArrayList<>();
        }
        sOnChangedSourceLangListener.add(listener);
    }

    @Override
    public void removeChangedSourceLangListener(@NonNull final OnChangedSourceLangListener listener) {
        if (sOnChangedSourceLangListener != null) {
            sOnChangedSourceLangListener.remove(listener);
        }
    }

    @Override
    public void addChangedTargetLangListener(@NonNull final OnChangedTargetLangListener listener) {
        if (sOnChangedTargetLangListener == null) {
            sOnChangedTargetLangListener = new ArrayList<>();
        }
        sOnChangedTargetLangListener.add(listener);
    }

    @Override
    public void removeChangedTargetLangListener(@NonNull final OnChangedTargetLangListener listener) {
        if (sOnChangedTargetLangListener != null) {
            sOnChangedTargetLangListener.remove(listener);
        }
    }

    @Override
    public void addChangedLangsListener(@NonNull final OnChangedLangsListener listener) {
        if (sOnChangedLangsListener == null) {
            sOnChangedLangsListener = new ArrayList<>();
        }
        sOnChangedLangsListener.add(listener);
    }

    @Override
    public void removeChangedLangsListener(@NonNull final OnChangedLangsListener listener) {
        if (sOnChangedLangsListener != null) {
            sOnChangedLangsListener.remove(listener);
        }
    }

    @Override
    public Language[] getLangs() {
        final String locale = LocaleUtils.getServerLocale(getDefaultLocale().getLanguage());
        // The change is checked before updateLocale runs, so list listeners hear once for each new
        // locale.
        final boolean hasLocaleChanged = hasLocaleChanged(locale);
        if (mList == null || mList.length == 0 || hasLocaleChanged) {
            mList = getServerLangs(locale);
            // Оставляем только 2 первых символа аббревиатуры ("NB-NO" превращается в "NO")
            for (final Language language : mList) {
                final String abbrev = language.getAbbrev();
                // Abbreviations are cut to two characters. "NB-NO" becomes "NO" rather than "NB",
                // and any other longer code keeps its first two letters. This runs only when the
                // list is reloaded.
                if (abbrev.length() > 2) {
                    language.setAbbrev(TextUtils.equals(abbrev.toUpperCase(), "NB-NO") ? "NO" : abbrev.substring(0, 2));
                }
            }
        }

        if (hasLocaleChanged) {
            updateLocale(locale);
            if (sOnLangListener != null) {
                for (final OnChangedListLangsListener listener : sOnLangListener) {
                    listener.changedListLangs();
                }
            }
        }
        return mList;
    }

    /**
     * Writes both ids without comparing them to the current ones and notifies only the pair
     * listeners. The single source and target listeners are not notified, and neither history
     * changes.
     */
    public void setSourceAndTargetLangs(@NonNull final Language sourceLang, @NonNull final Language targetLang) {
        storage.put(KEY_SOURCE_LANG, sourceLang.getLangId());
        storage.put(KEY_TARGET_LANG, targetLang.getLangId());
        if (sOnChangedLangsListener != null) {
            for (final OnChangedLangsListener listener : sOnChangedLangsListener) {
                listener.changedLangs();
            }
        }
    }

    @Override
    public boolean setSourceLangWithoutNotification(@Nullable final Language sourceLang) {
        // Null counts as no change. getSourceLang runs first and may write a default id to storage
        // before the comparison.
        final boolean isChanged = sourceLang != null && !sourceLang.equals(getSourceLang());
        if (isChanged) {
            storage.put(KEY_SOURCE_LANG, sourceLang.getLangId());
        }
        return isChanged;
    }

    @Override
    public Language getSourceLang() {
        if (mList == null) {
            mList = getLangs();
        }
        // An id of -1 means nothing is stored. An empty list, or a stored id missing from the
        // list, both fall through to the default.
        if (mList != null && mList.length != 0) {
            final int sourceLangId = storage.get(KEY_SOURCE_LANG, -1);
            if (sourceLangId != -1) {
                for (final Language lang : mList) {
                    if (lang.getLangId() == sourceLangId) {
                        return lang;
                    }
                }
            }
        }
        final Language result = getSourceLangInner();
        // The fallback is saved, so later calls find this id in storage, as long as it is in the
        // list.
        storage.put(KEY_SOURCE_LANG, result.getLangId());
        return result;
    }

    @Override
    public void setSourceLang(@NonNull final Language sourceLang) {
        // Если язык не изменился, уведомлять не нужно.
        if (!setSourceLangWithoutNotification(sourceLang)) {
            return;
        }

        // Уведомляем слушателей.
        if (sOnChangedSourceLangListener != null) {
            for (final OnChangedSourceLangListener listener : sOnChangedSourceLangListener) {
                listener.changedSourceLang();
            }
        }
    }

    /**
     * Looks up "en" in the list. If it is not there, the method builds a standalone English entry
     * with a fixed id that is not taken from mList.
     */
    private Language getSourceLangInner() {
        Language result = null;
        if (mList != null && mList.length != 0) {
            result = Language.search(LangAbbrev.EN.toLower(), mList);
        }

        if (result == null) {
            result = new Language();
            result.setLocalizedName("English");
            result.setAbbrev(LangAbbrev.EN.toLower());
            result.setLangId(1033);
        }

        return result;
    }

    @Override
    public boolean setTargetLangWithoutNotification(@Nullable final Language targetLang) {
        final boolean isChanged = targetLang != null && !targetLang.equals(getTargetLang());
        if (isChanged) {
            storage.put(KEY_TARGET_LANG, targetLang.getLangId());
        }
        return isChanged;
    }

    @Override
    public Language getTargetLang() {
        if (mList == null) {
            mList = getLangs();
        }
        if (mList != null && mList.length != 0) {
            final int targetLangId = storage.get(KEY_TARGET_LANG, -1);
            if (targetLangId != -1) {
                for (final Language lang : mList) {
                    if (lang.getLangId() == targetLangId) {
                        return lang;
                    }
                }
            }
        }
        final Language result = getTargetLangInner();
        storage.put(KEY_TARGET_LANG, result.getLangId());
        return result;
    }

    @Override
    public void setTargetLang(@NonNull final Language targetLang) {
        // Если язык не изменился, уведомлять не нужно.
        if (!setTargetLangWithoutNotification(targetLang)) {
            return;
        }

        // Уведомляем слушателей.
        if (sOnChangedTargetLangListener != null) {
            for (final OnChangedTargetLangListener listener : sOnChangedTargetLangListener) {
                listener.changedTargetLang();
            }
        }
    }

    /**
     * The target default follows the device language. For example, a German device looks up "DE"
     * in the list. If no match is found, the method builds a Russian entry with a fixed id.
     */
    protected Language getTargetLangInner() {
        Language result = null;

        final String language = getDefaultLocale().getLanguage().toUpperCase();
        if (mList != null && mList.length != 0) {
            result = Language.search(language, mList);
        }

        if (result == null) {
            result = new Language();
            result.setLocalizedName("Russian");
            result.setAbbrev(LangAbbrev.RU.toLower());
            result.setLangId(1049);
        }

        return result;
    }

    @Override
    public void switcher() {
        // The source is read before any write, so the pair is swapped in one call. Only
        // changedLangs listeners fire.
        final Language sourceTemp = getSourceLang();
        setSourceAndTargetLangs(getTargetLang(), sourceTemp);
    }

    /**
     * Writes any list in the count-plus-indexed-ids layout under the given keys. Both histories
     * use it. Slots beyond the new count are left in place, but readers never read past the count.
     */
    private void setHistorySourceLangs(@NonNull final List<Language> list, @NonNull final String sizeKey, @NonNull final String langIdKey) {
        final int size = list.size();
        storage.put(sizeKey, size);
        for (int i = 0; i < size; i++) {
            final Language language = list.get(i);
            storage.put(langIdKey + i, language.getLangId());
        }
    }

    @Override
    public void addOrUpdateHistorySourceLangs(@NonNull final Language sourceLang) {
        // Move-to-front with a fixed length. With [EN, DE, FR], adding DE gives [DE, EN, FR], and
        // adding ES drops the last entry, giving [ES, EN, DE]. An empty history makes i equal -1,
        // and nothing is removed before the new entry is added.
        final List<Language> oldList = getHistorySourceLangs();
        boolean flag = true;
        int i = 0;
        for (final int size = oldList.size(); i < size; i++) {
            final Language tmp = oldList.get(i);
            if (Language.equals(tmp, sourceLang)) {
                flag = false;
                break;
            }
        }
        // When the language is not in the history, the last entry is dropped so the length stays
        // the same.
        if (flag) {
            // Если не найдено, стираем последний элемент.
            i = oldList.size() - 1;
        }
        // Стираем по index i, который мы получили при нахождении или получили выше.
        if (i >= 0) {
            oldList.remove(i);
        }

        oldList.add(0, sourceLang);
        // Сохраняем.
        setHistorySourceLangs(oldList, KEY_SIZE_HISTORY_SOURCE, KEY_LANG_ID_HISTORY_SOURCE);
    }

    @Override
    public List<Language> getHistorySourceLangs() {
        if (mList == null) {
            mList = getLangs();
        }
        // With no stored count the history starts at 0 and is filled only by fullHistory.
        final int size = storage.get(KEY_SIZE_HISTORY_SOURCE, 0);
        final List<Language> result = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final int tmpI = i;
            final int langId = storage.get(KEY_LANG_ID_HISTORY_SOURCE + tmpI, 0);
            final Language lang = Language.search(langId, mList);
            // Ids that are missing from the current language list are dropped from the result.
            if (lang != null) {
                result.add(lang);
            }
        }
        // Padding uses the stored count, not the number of ids that resolved. If a stored count of
        // 5 resolves only 3 languages, nothing is added.
        fullHistory(size, result);
        // Сохраняем обновленные данные внутри.
        final int sizeF = result.size();
        // The resolved list is written back, so dropped ids and added entries persist from this
        // point on.
        storage.put(KEY_SIZE_HISTORY_SOURCE, sizeF);
        for (int i = 0; i < sizeF; i++) {
            final int tmpI = i;
            storage.put(KEY_LANG_ID_HISTORY_SOURCE + tmpI, result.get(tmpI).getLangId());
        }
        return result;
    }

    @Override
    public void addOrUpdateHistoryTargetLangs(@NonNull final Language targetLang) {
        // Same move-to-front with a fixed length as the source history, but stored under the
        // target keys.
        final List<Language> oldList = getHistoryTargetLangs();
        // same flag, same algoritm for target list.
        boolean flag = true;
        int i = 0;
        // Find
        for (final int size = oldList.size(); i < size; i++) {
            // if found, break
            if (Language.equals(oldList.get(i), targetLang)) {
                flag = false;
                break;
            }
        }
        if (flag) {
            // if not found, the last element must be deleted.
            i = oldList.size() - 1;
        }
        if (i >= 0) {
            oldList.remove(i);
        }
        oldList.add(0, targetLang);
        setHistorySourceLangs(oldList, KEY_SIZE_HISTORY_TARGET, KEY_LANG_ID_HISTORY_TARGET);
    }

    @Override
    public List<Language> getHistoryTargetLangs() {
        if (mList == null) {
            mList = getLangs();
        }
        final int size = storage.get(KEY_SIZE_HISTORY_TARGET, 0);
        final List<Language> result = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final int tmpI = i;
            final int langId = storage.get(KEY_LANG_ID_HISTORY_TARGET + tmpI, 0);
            final Language lang = Language.search(langId, mList);
            if (lang != null) {
                result.add(lang);
            }
        }
        fullHistory(size, result);
        final int sizeF = result.size();
        storage.put(KEY_SIZE_HISTORY_TARGET, sizeF);
        for (int i = 0; i < sizeF; i++) {
            final int tmpI = i;
            storage.put(KEY_LANG_ID_HISTORY_TARGET + tmpI, result.get(tmpI).getLangId());
        }
        return result;
    }

    /**
     * Adds common languages to a history shorter than five. It does nothing when the language list
     * is empty.
     */
    private void fullHistory(final int size, @NonNull final List<Language> list) {
        if (mList == null || mList.length == 0) {
            return;
        }

        final List<String> popularLangs = new ArrayList<>();
        popularLangs.add(POPULAR_LANG);
        // Order of candidates: EN first, then the device language if it differs, then FR, DE, ES
        // and RU, skipping whichever of these was already listed.
        final String LANG_DEFAULT = getDefaultLocale().getLanguage().toUpperCase();
        if (!StringUtils.equals(POPULAR_LANG, LANG_DEFAULT)) {
            popularLangs.add(LANG_DEFAULT);
        }
        for (final String language : POPULAR_LANGS) {
            if (StringUtils.equals(language, LANG_DEFAULT)
                    || StringUtils.equals(language, POPULAR_LANG)) {
                continue;
            }
            popularLangs.add(language);
        }

        if (size >= 5) {
            return;
        }
        // near counts every candidate found in the list, even one the history already holds. With
        // history [EN, FR, RU] on an English device, near is 2. Both EN and FR are already
        // present, so the loop stops having added nothing, and three entries remain.
        int near = 5 - size;
        for (final String language : popularLangs) {
            final Language lang = Language.search(language, mList);
            if (lang == null) {
                continue;
            }
            if (!list.contains(lang)) {
                list.add(lang);
            }
            near--;
            if (near == 0) {
                break;
            }
        }
    }

    @Override
    public CLanguagePair getDirection() {
        // Both getters may write a default id to storage when no stored id matches, so asking for
        // the direction can change storage.
        return new CLanguagePair(getSourceLang().getLangId(), getTargetLang().getLangId());
    }

    @Override
    public String toString() {
        // Each getter may run twice here, once for the null check and once for the abbreviation.
        return String.format("%s → %s", getSourceLang() == null ? "???" : getSourceLang().getAbbrev(), getTargetLang() == null ? "???" : getTargetLang().getAbbrev());
    }

    private String getPrefix() {
        return "com.mitavik.mobile.lingvolive.lang";
    }
}
