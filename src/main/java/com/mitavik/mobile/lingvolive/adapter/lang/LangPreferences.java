/*
 * Read and write access to a current source and target language and to a history list for each
 * side, plus a swap of the two sides, for use by the spinner selection handlers.
 */
package com.mitavik.mobile.lingvolive.adapter.lang;

import com.mitavik.mobile.lingvolive.model.Language;

import java.util.List;

public interface LangPreferences {
    void addOrUpdateHistorySourceLangs(Language item);

    void addOrUpdateHistoryTargetLangs(Language item);

    List<Language> getHistorySourceLangs();

    List<Language> getHistoryTargetLangs();

    Language getSourceLang();

    void setSourceLang(Language item);

    Language getTargetLang();

    void setTargetLang(Language target);

    void switchSourceAndTarget();
}
