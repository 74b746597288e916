package com.mitavik.mobile.lingvolive.mt.rest;

import com.mitavik.mobile.lingvolive.mt.model.entity.TranslationResponse;

import rx.Observable;

public interface MtRepository {

    Observable<TranslationResponse> getTranslation(String source, String target, String text);
}
