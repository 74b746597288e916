/*
 * Forwards every call one-to-one to LangData, as MainLangPreferences does, except that the store
 * is passed in, so the caller decides which language data the spinners read and write.
 */
package com.mitavik.mobile.lingvolive.adapter.lang;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.model.Language;

import java.util.List;

public class TutorLangPreferences implements LangPreferences {

    private LangData mLangData;

    /**
     * The store is kept by reference, so every write lands in the LangData instance the caller
     * shares.
     */
    public TutorLangPreferences(@NonNull LangData langData) {
        mLangData = langData;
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
