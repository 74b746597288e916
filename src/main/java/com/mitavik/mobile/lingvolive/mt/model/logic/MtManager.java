package com.mitavik.mobile.lingvolive.mt.model.logic;

import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.mt.model.entity.TranslationResponse;

import rx.Observable;

public interface MtManager {

    Observable<TranslationResponse> getTranslation(Language from, Language to, String q);
}
