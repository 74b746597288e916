/*
 * Turns the create screens' view models into Question, Translation and Note entities and sends
 * them through LingvoLiveCreateApi. Once the server emits an id, notifyPostAdded completes the
 * same local entity and posts it on the PostBus. Pictures are uploaded on their own, and only
 * their id is passed on to uploadNote.
 */
package com.mitavik.mobile.lingvolive.create.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewModel;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel.CreateTranslationPostViewModel;
import com.mitavik.mobile.lingvolive.feed.api.entity.Note;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.model.profile.Profile;

import java.io.File;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Builds the posts to create from the screens' view models. A created post gets the id the
 * server answers, the own profile as author and the current time, and is announced on the
 * PostBus.
 */
public class LingvoLiveCreateApiWrapper {

    private final LingvoLiveCreateApi mApi;
    private final PostBus mPostBus;
    private final Profile mProfile;

    /**
     * The profile's id is read each time a post is announced, not copied here.
     */
    public LingvoLiveCreateApiWrapper(@NonNull LingvoLiveCreateApi api, @NonNull PostBus postBus, @NonNull Profile profile) {
        mApi = api;
        mPostBus = postBus;
        mProfile = profile;
    }

    public Observable<Long> uploadQuestion(@NonNull CreateAskPostViewModel model) {
        Question question = new Question();
        question.setPostType(PostType.Question);
        question.setText(model.getHeading());
        question.setExamlple(model.getExample());
        question.setAuthorsComment(model.getNote());
        question.setPartOfSpeech(model.getPartOfSpeech());
        question.setTopics(model.getTopics().toArray(new String[0]));
        question.setFromLanguageId(model.getSourceLanguageId());
        question.setToLanguageId(model.getTargetLanguageId());
        // A new question starts with no translations, so it gets an empty id array.
        question.setTranslationIds(new long[0]);
        // doOnNext runs only when the server emits an id, before subscribers receive it; a failed
        // request announces nothing.
        return mApi.createQuestion(question).doOnNext(id -> notifyPostAdded(question, id));
    }

    /**
     * A translation made from a question is sent as its answer.
     */
    public Observable<Long> uploadTranslation(@NonNull CreateTranslationPostViewModel model) {
        Translation translation = new Translation();
        translation.setPostType(PostType.Translation);
        Long questionId = model.getRequestPostDbId();
        // A missing or zero request id both mean the translation answers no question: 0 becomes
        // null, while 42 stays 42.
        translation.setQuestionId(questionId != null && questionId != 0 ? questionId : null);
        translation.setFromText(model.getFromText());
        translation.setToText(model.getToText());
        translation.setExample(model.getExample());
        translation.setExampleTranslation(model.getExampleTranslation());
        translation.setAuthorsComment(model.getNote());
        translation.setPartOfSpeech(model.getPartOfSpeech());
        translation.setTopics(model.getTopics().toArray(new String[0]));
        translation.setFromLanguageId(model.getSourceLanguageId());
        translation.setToLanguageId(model.getTargetLanguageId());
        return mApi.createTranslation(translation).doOnNext(id -> notifyPostAdded(translation, id));
    }

    /**
     * Answers the id of the uploaded picture, or null without sending anything when there is no
     * picture.
     */
    public Observable<Long> uploadPicture(@Nullable String photoPath) {
        // TextUtils.isEmpty covers both a null and an empty path; the single null emission lets a
        // chain that feeds the id into uploadNote go on without a picture.
        if (TextUtils.isEmpty(photoPath)) {
            return Observable.just(null);
        }
        File file = new File(photoPath);
        // The body reads the file when the request is written and declares it as image/jpeg; the
        // part is named picture and carries the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Unlike the other uploads, a picture is not announced on the PostBus.
        return mApi.uploadPicture(MultipartBody.Part.createFormData("picture", file.getName(), body));
    }

    public Observable<Long> uploadNote(String text, @Nullable Long pictureId, int aboutLanguageId, int textLanguageId) {
        Note note = new Note();
        note.setPostType(PostType.Note);
        note.setText(text);
        // A null pictureId, as uploadPicture emits when there is no photo, leaves the note without
        // an image.
        note.setImageId(pictureId);
        note.setAboutLanguageId(aboutLanguageId);
        note.setTextLanguageId(textLanguageId);
        return mApi.createNote(note).doOnNext(id -> notifyPostAdded(note, id));
    }

    /**
     * Mutates the very entity that was sent: it gets the server id, the profile's id as author and
     * one Date for both created and modified time, so the two are equal on a new post.
     */
    private void notifyPostAdded(@NonNull Post post, long id) {
        Date now = new Date();
        post.setId(id);
        post.setAuthorId(mProfile.getId());
        post.setCreatedTime(now);
        post.setModifiedTime(now);
        mPostBus.notifyPostAdded(post);
    }
}
