package com.mitavik.mobile.lingvolive.lang;

import android.support.annotation.NonNull;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.model.Language;

import java.io.Serializable;
import java.util.List;

/**
 * Stores the language list, the current source and target languages and their recent-use
 * histories, and notifies a separate listener group for each kind of change.
 */
public interface LangData extends Serializable {

	Language[] getLangs();

	/**
	 * @param listener - слушатель
	 */
	void addLangListener(@NonNull OnChangedListLangsListener listener);

	/**
	 * @param listener - слушатель
	 */
	void removeLangListener(@NonNull OnChangedListLangsListener listener);

	/**
	 * Source listeners fire only when setSourceLang stores a language that differs from the
	 * current one.
	 */
	void addChangedSourceLangListener(@NonNull OnChangedSourceLangListener listener);

	void removeChangedSourceLangListener(@NonNull OnChangedSourceLangListener listener);

	void addChangedTargetLangListener(@NonNull OnChangedTargetLangListener listener);

	void removeChangedTargetLangListener(@NonNull OnChangedTargetLangListener listener);

    /**
     * These listeners fire when source and target are written together, as in switcher().
     */
    void addChangedLangsListener(@NonNull OnChangedLangsListener listener);

    void removeChangedLangsListener(@NonNull OnChangedLangsListener listener);

	/**
	 * Get source language.
	 * @return the source language
	 */
	Language getSourceLang();

    /**
     * Returns true only if the language was non-null, differed from the current one and was
     * stored; no listener is told.
     */
    boolean setSourceLangWithoutNotification(Language language);

	void setSourceLang(Language language);

    Language getTargetLang();

    boolean setTargetLangWithoutNotification(Language language);

	/**
	 * Set target language.<br>
	 * @param lang the new language
	 */
	void setTargetLang(Language lang);

	/**
	 * Get the history of source languages.
	 * @return the recently used source languages
	 */
	List<Language> getHistorySourceLangs();

	/**
	 * When a source or target language changes,
	 * the language is moved to the top of the history.<br>
	 * @param sourceLang the new language
	 */
	void addOrUpdateHistorySourceLangs(Language sourceLang);

	/**
	 * @return the recently used target languages
	 */
	List<Language> getHistoryTargetLangs();

	/**
	 * When a source or target language changes,
	 * the language is moved to the top of the history.<br>
	 * @param targetLang the new language
	 */
	void addOrUpdateHistoryTargetLangs(Language targetLang);

	/**
	 * Changing the source and target languages.
	 */
	void switcher();

	/**
	 * Getting language direction.
	 * @return the direction
	 */
	CLanguagePair getDirection();
}
