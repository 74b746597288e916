/*
 * Passes every call straight to a LangDataImpl that each instance creates for itself, exposing
 * LangData through the LangPreferences contract used by the spinner selection handlers.
 */
package com.mitavik.mobile.lingvolive.adapter.lang;

import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;

import java.util.List;

public class MainLangPreferences implements LangPreferences {

    private LangData mLangData;

    /**
     * Builds its own store here, unlike TutorLangPreferences, which receives one from its caller.
     */
    public MainLangPreferences() {
        mLangData = new LangDataImpl();
    }

    @Override
    public void addOrUpdateHistorySourceLangs(Language item) {
        mLangData.addOrUpdateHistorySourceLangs(item);
    }

    @Override
    public void addOrUpdateHistoryTargetLangs(Language item) {
        mLangData.addOrUpdateHistoryTargetLangs(item);
    }

    @Override
    public List<Language> getHistorySourceLangs() {
        return mLangData.getHistorySourceLangs();
    }

    @Override
    public List<Language> getHistoryTargetLangs() {
        return mLangData.getHistoryTargetLangs();
    }

    @Override
    public Language getSourceLang() {
        return mLangData.getSourceLang();
    }

    @Override
    public void setSourceLang(Language item) {
        mLangData.setSourceLang(item);
    }

    @Override
    public Language getTargetLang() {
        return mLangData.getTargetLang();
    }

    @Override
    public void setTargetLang(Language target) {
        mLangData.setTargetLang(target);
    }

    @Override
    public void switchSourceAndTarget() {
        mLangData.switcher();
    }
}
