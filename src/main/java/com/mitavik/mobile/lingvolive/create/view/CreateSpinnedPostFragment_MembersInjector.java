/*
 * Fills the fragment's three @Inject fields, mLangData and the source and target hint runnables,
 * from the providers given at construction. injectMembers calls get() once per field on each call
 * and rejects a null fragment with a NullPointerException. The static inject methods each set a
 * single field and make no null check. The generic parameters only mirror the fragment's, so one
 * injector serves any typing of it.
 */
package com.mitavik.mobile.lingvolive.create.view;

import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.LceView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateSpinnedPostFragment_MembersInjector<
        C extends HasPresenter<? extends CreateSpinnedPostPresenter>,
        M extends CreateSpinnedPostViewModel,
        E extends Enum<E>,
        V extends LceView<M, E>>
        implements MembersInjector<CreateSpinnedPostFragment<C, M, E, V>> {
    private Provider<UpdateLangHintRunnable> mUpdateSourceLangUiRunnableProvider;

    private Provider<UpdateLangHintRunnable> mUpdateTargetLangUiRunnableProvider;

    private Provider<LangData> mLangDataProvider;

    public CreateSpinnedPostFragment_MembersInjector(
            Provider<UpdateLangHintRunnable> mUpdateSourceLangUiRunnableProvider,
            Provider<UpdateLangHintRunnable> mUpdateTargetLangUiRunnableProvider,
            Provider<LangData> mLangDataProvider) {
        this.mUpdateSourceLangUiRunnableProvider = mUpdateSourceLangUiRunnableProvider;
        this.mUpdateTargetLangUiRunnableProvider = mUpdateTargetLangUiRunnableProvider;
        this.mLangDataProvider = mLangDataProvider;
    }

    /**
     * Same as calling the constructor, with the type arguments inferred at the call site.
     */
    public static <C extends HasPresenter<? extends CreateSpinnedPostPresenter>, M extends CreateSpinnedPostViewModel, E extends Enum<E>, V extends LceView<M, E>> MembersInjector<CreateSpinnedPostFragment<C, M, E, V>> create(
            Provider<UpdateLangHintRunnable> mUpdateSourceLangUiRunnableProvider,
            Provider<UpdateLangHintRunnable> mUpdateTargetLangUiRunnableProvider,
            Provider<LangData> mLangDataProvider) {
        return new CreateSpinnedPostFragment_MembersInjector<C, M, E, V>(
                mUpdateSourceLangUiRunnableProvider, mUpdateTargetLangUiRunnableProvider, mLangDataProvider);
    }

    @Override
    public void injectMembers(CreateSpinnedPostFragment<C, M, E, V> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mUpdateSourceLangUiRunnable = mUpdateSourceLangUiRunnableProvider.get();
            instance.mUpdateTargetLangUiRunnable = mUpdateTargetLangUiRunnableProvider.get();
            instance.mLangData = mLangDataProvider.get();
        }
    }

    /**
     * Sets only mUpdateSourceLangUiRunnable; a null instance fails with a NullPointerException on
     * the field write.
     */
    public static <C extends HasPresenter<? extends CreateSpinnedPostPresenter>, M extends CreateSpinnedPostViewModel, E extends Enum<E>, V extends LceView<M, E>> void injectMUpdateSourceLangUiRunnable(
            CreateSpinnedPostFragment<C, M, E, V> instance, Provider<UpdateLangHintRunnable> mUpdateSourceLangUiRunnableProvider) {
        instance.mUpdateSourceLangUiRunnable = mUpdateSourceLangUiRunnableProvider.get();
    }

    public static <C extends HasPresenter<? extends CreateSpinnedPostPresenter>, M extends CreateSpinnedPostViewModel, E extends Enum<E>, V extends LceView<M, E>> void injectMUpdateTargetLangUiRunnable(
            CreateSpinnedPostFragment<C, M, E, V> instance, Provider<UpdateLangHintRunnable> mUpdateTargetLangUiRunnableProvider) {
        instance.mUpdateTargetLangUiRunnable = mUpdateTargetLangUiRunnableProvider.get();
    }

    public static <C extends HasPresenter<? extends CreateSpinnedPostPresenter>, M extends CreateSpinnedPostViewModel, E extends Enum<E>, V extends LceView<M, E>> void injectMLangData(
            CreateSpinnedPostFragment<C, M, E, V> instance, Provider<LangData> mLangDataProvider) {
        instance.mLangData = mLangDataProvider.get();
    }
}
