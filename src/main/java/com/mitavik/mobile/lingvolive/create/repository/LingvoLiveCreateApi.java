/*
 * Retrofit declarations of the four create calls, each returning an RxJava Observable of the
 * created id. Questions, translations and notes are sent as request bodies, and the picture as one
 * multipart part.
 */
package com.mitavik.mobile.lingvolive.create.repository;

import com.mitavik.mobile.lingvolive.feed.api.entity.Note;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Post creation. Each call answers the id of what it created.
 */
public interface LingvoLiveCreateApi {

    @POST("/questions")
    Observable<Long> createQuestion(@Body Question question);

    @POST("/translations")
    Observable<Long> createTranslation(@Body Translation translation);

    /**
     * Multipart is needed here because the picture goes as a form-data part, not as a serialized
     * body.
     */
    @Multipart
    @POST("/pictures")
    Observable<Long> uploadPicture(@Part MultipartBody.Part picture);

    @POST("/notes")
    Observable<Long> createNote(@Body Note note);
}
