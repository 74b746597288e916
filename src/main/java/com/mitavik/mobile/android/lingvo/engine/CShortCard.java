/*
 * Serializable short card holding a dictionary name, language pair, name, DslHeading, translation
 * text, sound archive and sound name.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.io.Serializable;

public final class CShortCard implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public String DictionaryName;
	public CLanguagePair Languages;
	public String Name;
	public String DslHeading;
	public String Translation;
	public String SoundArchive;
	public String SoundName;

	public CShortCard() {
		super();
	}

	/**
	 * Unlike CCardEntry, the language pair is stored as passed, not copied, so later changes to it
	 * show here.
	 */
	public CShortCard(String dictionaryName, CLanguagePair languages,
			String name, String dslHeading, String translation,
			String soundArchive, String soundName) {
		super();
		DictionaryName = dictionaryName;
		Languages = languages;
		Name = name;
		DslHeading = dslHeading;
		Translation = translation;
		SoundArchive = soundArchive;
		SoundName = soundName;
	}
}
