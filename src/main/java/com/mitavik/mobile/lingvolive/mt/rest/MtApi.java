package com.mitavik.mobile.lingvolive.mt.rest;

import com.mitavik.mobile.lingvolive.mt.model.entity.TranslationResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MtApi {
    @POST("Language/Translate")
    Observable<TranslationResponse> getTranslation(@Body RequestBody text);
}
