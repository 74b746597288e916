/*
 * Fills CreateTranslationPostFragment's injected fields, all of which belong to
 * CreateSpinnedPostFragment: a hint runnable for the source language, one for the target language,
 * and the LangData. injectMembers hands each field to the parent injector's static methods,
 * passing the providers themselves rather than their values.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view;

import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.lang.LangData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTranslationPostFragment_MembersInjector
        implements MembersInjector<CreateTranslationPostFragment> {
    /**
     * This provider and the next share a type, so constructor order alone decides which runnable
     * becomes the source one and which the target.
     */
    private final Provider<UpdateLangHintRunnable> mUpdateSourceLangUiRunnableProvider;

    private final Provider<UpdateLangHintRunnable> mUpdateTargetLangUiRunnableProvider;

    private final Provider<LangData> mLangDataProvider;

    public CreateTranslationPostFragment_MembersInjector(
            Provider<UpdateLangHintRunnable> mUpdateSourceLangUiRunnableProvider,
            Provider<UpdateLangHintRunnable> mUpdateTargetLangUiRunnableProvider,
            Provider<LangData> mLangDataProvider) {
        this.mUpdateSourceLangUiRunnableProvider = mUpdateSourceLangUiRunnableProvider;
        this.mUpdateTargetLangUiRunnableProvider = mUpdateTargetLangUiRunnableProvider;
        this.mLangDataProvider = mLangDataProvider;
    }

    public static MembersInjector<CreateTranslationPostFragment> create(
            Provider<UpdateLangHintRunnable> mUpdateSourceLangUiRunnableProvider,
            Provider<UpdateLangHintRunnable> mUpdateTargetLangUiRunnableProvider,
            Provider<LangData> mLangDataProvider) {
        return new CreateTranslationPostFragment_MembersInjector(
                mUpdateSourceLangUiRunnableProvider,
                mUpdateTargetLangUiRunnableProvider,
                mLangDataProvider);
    }

    @Override
    public void injectMembers(CreateTranslationPostFragment instance) {
        // Fails fast on null before any parent method or provider is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only these three parent fields are set; this injector sets no field of the fragment's
        // own class.
        CreateSpinnedPostFragment_MembersInjector.injectMUpdateSourceLangUiRunnable(
                instance, mUpdateSourceLangUiRunnableProvider);
        CreateSpinnedPostFragment_MembersInjector.injectMUpdateTargetLangUiRunnable(
                instance, mUpdateTargetLangUiRunnableProvider);
        CreateSpinnedPostFragment_MembersInjector.injectMLangData(
                instance, mLangDataProvider);
    }
}
