/*
 * Feed filter kinds mapped by Gson from JSON strings; All, Note and QuestionWithoutAnswers
 * override getTitleFilterName to fetch a localized title from Android string resources through a
 * Context.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.mitavik.mobile.lingvolive.R;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public enum PostKinds implements Serializable {

    @SerializedName("All")
    All {
        @Override
        @NonNull
        public String getTitleFilterName(@NonNull Context context) {
            return context.getString(R.string.post_kinds_all);
        }
    },
    @SerializedName("Note")
    Note {
        @Override
        @NonNull
        public String getTitleFilterName(@NonNull Context context) {
            return context.getString(R.string.post_kinds_notes);
        }
    },
    @SerializedName("TranslationWithoutQuestion")
    TranslationWithoutQuestion,
    @SerializedName("TranslationWithQuestion")
    TranslationWithQuestion,
    @SerializedName("QuestionWithoutAnswers")
    QuestionWithoutAnswers {
        @Override
        @NonNull
        public String getTitleFilterName(@NonNull Context context) {
            return context.getString(R.string.post_kinds_questions_without_answers);
        }
    },
    @SerializedName("QuestionWithAnswers")
    QuestionWithAnswers,
    @SerializedName("Translation")
    Translation,
    @SerializedName("Question")
    Question;

    /**
     * Default for constants without their own body: it returns the constant name "All" rather than
     * a resource string, so for example Translation and Question both yield "All".
     */
    @Nullable
    public String getTitleFilterName(@NonNull Context context) {
        return All.name();
    }
}
