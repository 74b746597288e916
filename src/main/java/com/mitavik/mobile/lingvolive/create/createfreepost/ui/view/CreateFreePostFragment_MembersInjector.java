/*
 * Fills the four injected fields of a CreateFreePostFragment from Dagger providers: the
 * about-language and text-language preferences, plus one UpdateLangHintRunnable for each.
 * injectMembers sets all four in one pass. Each static inject method sets a single field from a
 * provider passed in, so another injector can reuse it one field at a time. Every call asks the
 * providers again, so whether the fragment gets a fresh or a shared object depends on how each
 * provider is bound.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.ui.view;

import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.AboutLangPreferences;
import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.TextLangPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateFreePostFragment_MembersInjector implements MembersInjector<CreateFreePostFragment> {
  private final Provider<AboutLangPreferences> mAboutLangPreferencesProvider;

  private final Provider<TextLangPreferences> mTextLangPreferencesProvider;

  /**
   * This provider and the next have the same type, so only their position in the constructor and
   * in create keeps the about and text runnables from being swapped; a swap would still compile.
   */
  private final Provider<UpdateLangHintRunnable> mUpdateAboutLangUiRunnableProvider;

  private final Provider<UpdateLangHintRunnable> mUpdateTextLangUiRunnableProvider;

  public CreateFreePostFragment_MembersInjector(
      Provider<AboutLangPreferences> mAboutLangPreferencesProvider,
      Provider<TextLangPreferences> mTextLangPreferencesProvider,
      Provider<UpdateLangHintRunnable> mUpdateAboutLangUiRunnableProvider,
      Provider<UpdateLangHintRunnable> mUpdateTextLangUiRunnableProvider) {
    this.mAboutLangPreferencesProvider = mAboutLangPreferencesProvider;
    this.mTextLangPreferencesProvider = mTextLangPreferencesProvider;
    this.mUpdateAboutLangUiRunnableProvider = mUpdateAboutLangUiRunnableProvider;
    this.mUpdateTextLangUiRunnableProvider = mUpdateTextLangUiRunnableProvider;
  }

  /**
   * Static factory that takes its arguments in the same order as the constructor.
   */
  public static MembersInjector<CreateFreePostFragment> create(
      Provider<AboutLangPreferences> mAboutLangPreferencesProvider,
      Provider<TextLangPreferences> mTextLangPreferencesProvider,
      Provider<UpdateLangHintRunnable> mUpdateAboutLangUiRunnableProvider,
      Provider<UpdateLangHintRunnable> mUpdateTextLangUiRunnableProvider) {
    return new CreateFreePostFragment_MembersInjector(
        mAboutLangPreferencesProvider,
        mTextLangPreferencesProvider,
        mUpdateAboutLangUiRunnableProvider,
        mUpdateTextLangUiRunnableProvider);
  }

  @Override
  public void injectMembers(CreateFreePostFragment instance) {
    // Checked before any provider is called, so a null instance triggers no get.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly from this class, so they must not be private in
    // CreateFreePostFragment.
    instance.mAboutLangPreferences = mAboutLangPreferencesProvider.get();
    instance.mTextLangPreferences = mTextLangPreferencesProvider.get();
    instance.mUpdateAboutLangUiRunnable = mUpdateAboutLangUiRunnableProvider.get();
    instance.mUpdateTextLangUiRunnable = mUpdateTextLangUiRunnableProvider.get();
  }

  /**
   * Does the same assignment as injectMembers for a single field, calling get on the provider it
   * is given.
   */
  public static void injectMAboutLangPreferences(
      CreateFreePostFragment instance, Provider<AboutLangPreferences> mAboutLangPreferencesProvider) {
    instance.mAboutLangPreferences = mAboutLangPreferencesProvider.get();
  }

  public static void injectMTextLangPreferences(
      CreateFreePostFragment instance, Provider<TextLangPreferences> mTextLangPreferencesProvider) {
    instance.mTextLangPreferences = mTextLangPreferencesProvider.get();
  }

  public static void injectMUpdateAboutLangUiRunnable(
      CreateFreePostFragment instance, Provider<UpdateLangHintRunnable> mUpdateAboutLangUiRunnableProvider) {
    instance.mUpdateAboutLangUiRunnable = mUpdateAboutLangUiRunnableProvider.get();
  }

  public static void injectMUpdateTextLangUiRunnable(
      CreateFreePostFragment instance, Provider<UpdateLangHintRunnable> mUpdateTextLangUiRunnableProvider) {
    instance.mUpdateTextLangUiRunnable = mUpdateTextLangUiRunnableProvider.get();
  }
}
